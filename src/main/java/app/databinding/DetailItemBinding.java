/*
 * Binds the views of the detail-screen header layout to typed fields. inflate creates the layout
 * without attaching it during inflation and then hands the root to bind. bind looks up each child
 * by id in a fixed order and builds the binding only when every lookup succeeds. The constructor
 * stores each view under its own name, and six of them a second time under a shorter alias, so
 * both names refer to one view object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.tv.views.BuyButton;
import eu.obvano.tv.views.MyListButton;
import eu.obvano.tv.views.OpenCategoryButton;
import eu.obvano.tv.views.PlayButton;
import eu.obvano.tv.views.PlayFromBeginningButton;
import eu.obvano.tv.views.RecordButton;
import eu.obvano.tv.views.RememberFocusLinearLayout;

/**
 * Views of header_details, the header of a detail screen.
 */
public final class DetailItemBinding implements ViewBinding {
   /**
    * bind casts the root view it receives to ConstraintLayout, so a header_details root of any
    * other class fails there with a ClassCastException.
    */
   public final ConstraintLayout root;
   /**
    * When the binding comes from bind, every one of these fields is non-null, because bind throws
    * before reaching the constructor if any lookup returns null.
    */
   public final RememberFocusLinearLayout actionButtonsContainer;
   public final BuyButton buttonBuy;
   public final MyListButton buttonMyList;
   public final OpenCategoryButton buttonOpenCategory;
   public final PlayButton buttonPlay;
   public final PlayFromBeginningButton buttonPlayFromBeginning;
   public final RecordButton buttonRecord;
   public final ImageView imageViewChannelLogo;
   /**
    * This field is typed AppCompatImageView, stricter than the plain ImageView fields, so the
    * layout must use that class or a subclass for this id.
    */
   public final AppCompatImageView imageViewImdb;
   public final ImageView imageViewRating;
   public final TextView textViewActors;
   public final TextView textViewDate;
   public final TextView textViewDescription;
   public final TextView textViewDirectors;
   public final TextView textViewGenres;
   public final TextView textViewImdb;
   public final TextView textViewSubtitle;
   public final TextView textViewTitle;
   /** Same view as {@link #buttonPlay}. */
   public final PlayButton playButton;
   /** Same view as {@link #buttonMyList}. */
   public final MyListButton myListButton;
   /** Same view as {@link #buttonOpenCategory}. */
   public final OpenCategoryButton openCategoryButton;
   /** Same view as {@link #buttonRecord}. */
   public final RecordButton recordButton;
   /** Same view as {@link #textViewDescription}. */
   public final TextView description;
   /** Same view as {@link #textViewTitle}. */
   public final TextView title;

   /**
    * bind passes the looked-up views in the same order as these parameters.
    */
   public DetailItemBinding(ConstraintLayout root, RememberFocusLinearLayout actionButtonsContainer, BuyButton buttonBuy, MyListButton buttonMyList, OpenCategoryButton buttonOpenCategory, PlayButton buttonPlay, PlayFromBeginningButton buttonPlayFromBeginning, RecordButton buttonRecord, ImageView imageViewChannelLogo, AppCompatImageView imageViewImdb, ImageView imageViewRating, TextView textViewActors, TextView textViewDate, TextView textViewDescription, TextView textViewDirectors, TextView textViewGenres, TextView textViewImdb, TextView textViewSubtitle, TextView textViewTitle) {
      this.root = root;
      this.actionButtonsContainer = actionButtonsContainer;
      this.buttonBuy = buttonBuy;
      this.buttonMyList = buttonMyList;
      this.buttonOpenCategory = buttonOpenCategory;
      this.buttonPlay = buttonPlay;
      this.buttonPlayFromBeginning = buttonPlayFromBeginning;
      this.buttonRecord = buttonRecord;
      this.imageViewChannelLogo = imageViewChannelLogo;
      this.imageViewImdb = imageViewImdb;
      this.imageViewRating = imageViewRating;
      this.textViewActors = textViewActors;
      this.textViewDate = textViewDate;
      this.textViewDescription = textViewDescription;
      this.textViewDirectors = textViewDirectors;
      this.textViewGenres = textViewGenres;
      this.textViewImdb = textViewImdb;
      this.textViewSubtitle = textViewSubtitle;
      this.textViewTitle = textViewTitle;
      // The six alias fields reuse constructor arguments, so each alias and its original are the
      // same object, and no view is looked up twice.
      this.playButton = buttonPlay;
      this.myListButton = buttonMyList;
      this.openCategoryButton = buttonOpenCategory;
      this.recordButton = buttonRecord;
      this.description = textViewDescription;
      this.title = textViewTitle;
   }

   /**
    * Returns the same view that bind received as rootView.
    */
   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return root;
   }

   /**
    * With no parent, LayoutInflater cannot build layout params from the root's layout_ attributes,
    * and the view comes back detached.
    */
   @NonNull
   public static DetailItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DetailItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating against parent applies its layout params, but attaching is always left to the
      // step below.
      View root = inflater.inflate(R.layout.header_details, parent, false);
      // A non-null parent is required whenever attachToParent is true, because addView is called
      // on it.
      if (attachToParent) {
         parent.addView(root);
      }
      // Binding runs after attaching, so if a child is missing the exception is thrown with the
      // root already added to parent.
      return bind(root);
   }

   /** Looks up every view of header_details; the first one missing aborts with its resource name. */
   @NonNull
   public static DetailItemBinding bind(@NonNull View rootView) {
      // id always holds the last id tried, so after a break it names the view that was not found.
      int id;
      // This is a labeled block: any break skips the return and falls through to the error after
      // the block.
      missing: {
         // Lookups follow the constructor's parameter order and the first null stops the search.
         // For example, if both buttonMyList and textViewDate are absent, the error names only
         // buttonMyList.
         id = R.id.actionButtonsContainer;
         // findChildViewById searches the descendants of rootView. A view with this id but a
         // different class fails with a ClassCastException at the assignment, not with the
         // missing-view error.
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
         id = R.id.buttonPlay;
         PlayButton buttonPlay = ViewBindings.findChildViewById(rootView, id);
         if (buttonPlay == null) {
            break missing;
         }
         id = R.id.buttonPlayFromBeginning;
         PlayFromBeginningButton buttonPlayFromBeginning = ViewBindings.findChildViewById(rootView, id);
         if (buttonPlayFromBeginning == null) {
            break missing;
         }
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
         // This lookup is checked against AppCompatImageView, so a plain ImageView here would fail
         // with a cast error rather than a null result.
         id = R.id.imageViewImdb;
         AppCompatImageView imageViewImdb = ViewBindings.findChildViewById(rootView, id);
         if (imageViewImdb == null) {
            break missing;
         }
         id = R.id.imageViewRating;
         ImageView imageViewRating = ViewBindings.findChildViewById(rootView, id);
         if (imageViewRating == null) {
            break missing;
         }
         id = R.id.textViewActors;
         TextView textViewActors = ViewBindings.findChildViewById(rootView, id);
         if (textViewActors == null) {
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
         id = R.id.textViewDirectors;
         TextView textViewDirectors = ViewBindings.findChildViewById(rootView, id);
         if (textViewDirectors == null) {
            break missing;
         }
         id = R.id.textViewGenres;
         TextView textViewGenres = ViewBindings.findChildViewById(rootView, id);
         if (textViewGenres == null) {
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
         // This is the last lookup; reaching the return below means all eighteen child views were
         // found.
         id = R.id.textViewTitle;
         TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
         if (textViewTitle == null) {
            break missing;
         }
         // The root itself is never looked up. It is only cast, which makes it the one view
         // checked by type rather than by presence.
         return new DetailItemBinding((ConstraintLayout) rootView, actionButtonsContainer, buttonBuy, buttonMyList, buttonOpenCategory, buttonPlay, buttonPlayFromBeginning, buttonRecord, imageViewChannelLogo, imageViewImdb, imageViewRating, textViewActors, textViewDate, textViewDescription, textViewDirectors, textViewGenres, textViewImdb, textViewSubtitle, textViewTitle);
      }
      // Turns the int id into its full resource name in package:id/name form, so a missing
      // buttonBuy gives a message ending in id/buttonBuy.
      String missingId = rootView.getResources().getResourceName(id);
      // NullPointerException is unchecked, so bind needs no throws clause, and the failure passes
      // through inflate to its caller unchanged.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
