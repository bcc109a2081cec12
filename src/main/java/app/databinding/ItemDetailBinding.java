/*
 * Binds the views of a detail card: a poster in its container, a channel logo and other images,
 * date, title, subtitle, description and further text, and five action buttons in a
 * focus-remembering container. inflate builds the layout and bind checks sixteen ids in fixed
 * order, throwing on the first missing one. The constructor fills the sixteen primary fields plus
 * six alias fields that share their views. No root is kept; getRoot climbs from posterContainer on
 * every call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.tv.views.BuyButton;
import eu.obvano.tv.views.MyListButton;
import eu.obvano.tv.views.OpenCategoryButton;
import eu.obvano.tv.views.PlayFromBeginningButton;
import eu.obvano.tv.views.RecordButton;
import eu.obvano.tv.views.RememberFocusLinearLayout;

/**
 * Views of now_playing_detail, the detail card of what a channel plays now.
 */
public final class ItemDetailBinding implements ViewBinding {
   public final RememberFocusLinearLayout actionButtonsContainer;
   public final BuyButton buttonBuy;
   public final MyListButton buttonMyList;
   public final OpenCategoryButton buttonOpenCategory;
   public final PlayFromBeginningButton buttonPlayFromBeginning;
   public final RecordButton buttonRecord;
   public final ImageView imageViewChannelLogo;
   public final ImageView imageViewImdb;
   public final ImageView imageViewPoster;
   public final ImageView imageViewRating;
   public final FrameLayout posterContainer;
   public final TextView textViewDate;
   public final TextView textViewDescription;
   public final TextView textViewImdb;
   public final TextView textViewSubtitle;
   public final TextView textViewTitle;
   /** Same view as {@link #buttonMyList}. */
   public final MyListButton myListButton;
   /** Same view as {@link #buttonOpenCategory}. */
   public final OpenCategoryButton categoryButton;
   /** Same view as {@link #buttonRecord}. */
   public final RecordButton recordButton;
   /** Same view as {@link #posterContainer}. */
   public final FrameLayout imageContainer;
   /** Same view as {@link #textViewDescription}. */
   public final TextView description;
   /** Same view as {@link #textViewTitle}. */
   public final TextView title;

   /**
    * Sixteen views come in. The six alias fields reuse buttonMyList, buttonOpenCategory,
    * buttonRecord, posterContainer, textViewDescription and textViewTitle, so hiding recordButton
    * also hides buttonRecord, since both hold the same RecordButton.
    */
   public ItemDetailBinding(RememberFocusLinearLayout actionButtonsContainer, BuyButton buttonBuy, MyListButton buttonMyList, OpenCategoryButton buttonOpenCategory, PlayFromBeginningButton buttonPlayFromBeginning, RecordButton buttonRecord, ImageView imageViewChannelLogo, ImageView imageViewImdb, ImageView imageViewPoster, ImageView imageViewRating, FrameLayout posterContainer, TextView textViewDate, TextView textViewDescription, TextView textViewImdb, TextView textViewSubtitle, TextView textViewTitle) {
      this.actionButtonsContainer = actionButtonsContainer;
      this.buttonBuy = buttonBuy;
      this.buttonMyList = buttonMyList;
      this.buttonOpenCategory = buttonOpenCategory;
      this.buttonPlayFromBeginning = buttonPlayFromBeginning;
      this.buttonRecord = buttonRecord;
      this.imageViewChannelLogo = imageViewChannelLogo;
      this.imageViewImdb = imageViewImdb;
      this.imageViewPoster = imageViewPoster;
      this.imageViewRating = imageViewRating;
      this.posterContainer = posterContainer;
      this.textViewDate = textViewDate;
      this.textViewDescription = textViewDescription;
      this.textViewImdb = textViewImdb;
      this.textViewSubtitle = textViewSubtitle;
      this.textViewTitle = textViewTitle;
      this.myListButton = buttonMyList;
      this.categoryButton = buttonOpenCategory;
      this.recordButton = buttonRecord;
      this.imageContainer = posterContainer;
      this.description = textViewDescription;
      this.title = textViewTitle;
   }

   /**
    * The result is read from the view tree each time, so it tracks posterContainer. Moving or
    * detaching posterContainer changes what getRoot returns, because the binding keeps no root
    * reference of its own.
    */
   @Override
   @NonNull
   public View getRoot() {
      // Built without the layout root: posterContainer is a direct child of it.
      return (View) posterContainer.getParent();
   }

   @NonNull
   public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates against parent without attaching so the root gets layout params, then adds it by
      // hand only when attachToParent is true. That case requires a non-null parent.
      View root = inflater.inflate(R.layout.now_playing_detail, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of now_playing_detail; the first one missing aborts with its resource name. */
   @NonNull
   public static ItemDetailBinding bind(@NonNull View rootView) {
      // Holds the id being looked up, so after a break the error names the first missing view
      // rather than the last one checked.
      int id;
      missing: {
         // The container is checked before the buttons. A layout lacking both the action row and
         // its buttons therefore reports actionButtonsContainer.
         id = R.id.actionButtonsContainer;
         RememberFocusLinearLayout actionButtonsContainer = ViewBindings.findChildViewById(rootView, id);
         if (actionButtonsContainer == null) {
            break missing;
         }
         id = R.id.buttonBuy;
         BuyButton buttonBuy = ViewBindings.findChildViewById(rootView, id);
         if (buttonBuy == null) {
            break missing;
         }
         id = R.id.buttonMyList;
         MyListButton buttonMyList = ViewBindings.findChildViewById(rootView, id);
         if (buttonMyList == null) {
            break missing;
         }
         id = R.id.buttonOpenCategory;
         OpenCategoryButton buttonOpenCategory = ViewBindings.findChildViewById(rootView, id);
         if (buttonOpenCategory == null) {
            break missing;
         }
         id = R.id.buttonPlayFromBeginning;
         PlayFromBeginningButton buttonPlayFromBeginning = ViewBindings.findChildViewById(rootView, id);
         if (buttonPlayFromBeginning == null) {
            break missing;
         }
         // Record is the last of the five action buttons. All of them must exist even when a
         // caller never shows some of them, or bind throws.
         id = R.id.buttonRecord;
         RecordButton buttonRecord = ViewBindings.findChildViewById(rootView, id);
         if (buttonRecord == null) {
            break missing;
         }
         id = R.id.imageViewChannelLogo;
         ImageView imageViewChannelLogo = ViewBindings.findChildViewById(rootView, id);
         if (imageViewChannelLogo == null) {
            break missing;
         }
         id = R.id.imageViewImdb;
         ImageView imageViewImdb = ViewBindings.findChildViewById(rootView, id);
         if (imageViewImdb == null) {
            break missing;
         }
         id = R.id.imageViewPoster;
         ImageView imageViewPoster = ViewBindings.findChildViewById(rootView, id);
         if (imageViewPoster == null) {
            break missing;
         }
         id = R.id.imageViewRating;
         ImageView imageViewRating = ViewBindings.findChildViewById(rootView, id);
         if (imageViewRating == null) {
            break missing;
         }
         // A missing posterContainer stops bind here. A binding made by bind therefore always has
         // a non-null posterContainer for getRoot to climb from.
         id = R.id.posterContainer;
         FrameLayout posterContainer = ViewBindings.findChildViewById(rootView, id);
         if (posterContainer == null) {
            break missing;
         }
         id = R.id.textViewDate;
         TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
         if (textViewDate == null) {
            break missing;
         }
         id = R.id.textViewDescription;
         TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
         if (textViewDescription == null) {
            break missing;
         }
         id = R.id.textViewImdb;
         TextView textViewImdb = ViewBindings.findChildViewById(rootView, id);
         if (textViewImdb == null) {
            break missing;
         }
         id = R.id.textViewSubtitle;
         TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
         if (textViewSubtitle == null) {
            break missing;
         }
         // Checked last. Its absence is reported only if all fifteen earlier views were found.
         id = R.id.textViewTitle;
         TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
         if (textViewTitle == null) {
            break missing;
         }
         // rootView is neither stored nor cast, so any root holding all sixteen ids is accepted.
         // The root is reached later only through posterContainer.
         return new ItemDetailBinding(actionButtonsContainer, buttonBuy, buttonMyList, buttonOpenCategory, buttonPlayFromBeginning, buttonRecord, imageViewChannelLogo, imageViewImdb, imageViewPoster, imageViewRating, posterContainer, textViewDate, textViewDescription, textViewImdb, textViewSubtitle, textViewTitle);
      }
      // Reached only by a break. If textViewDate is missing, the eleven lookups before it pass, id
      // is left at R.id.textViewDate, and the exception carries that resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
