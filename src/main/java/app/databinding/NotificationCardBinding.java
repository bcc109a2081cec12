/*
 * Gives typed references to the ten views of a notification card. The inflate overloads build the
 * card layout and pass it to bind. bind resolves dismissView through textViewTitle in a fixed
 * order and throws at the first missing id with its resource name. Seven of the views are also
 * reachable through short alias fields such as title, text and time. No root is stored: getRoot
 * returns the parent of notificationContent, so that view must stay a direct child of the card
 * root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;

/**
 * Views of card_notification.
 */
public final class NotificationCardBinding implements ViewBinding {
   /**
    * dismissView, notificationContent and textViewDismiss have no alias; the other seven fields
    * each have one.
    */
   public final LinearLayout dismissView;
   public final ImageView imageViewBigPicture;
   public final ImageView imageViewImage;
   public final ImageView imageViewSystemIcon;
   public final LinearLayout notificationContent;
   public final TextView textViewDate;
   public final TextView textViewDismiss;
   public final TextView textViewMessage;
   public final TextView textViewSubtitle;
   public final TextView textViewTitle;
   /** Same view as {@link #imageViewBigPicture}. */
   public final ImageView bigPicture;
   /** Same view as {@link #imageViewImage}. */
   public final ImageView image;
   /** Same view as {@link #imageViewSystemIcon}. */
   public final ImageView systemIcon;
   /** Same view as {@link #textViewSubtitle}. */
   public final TextView subtitle;
   /** Same view as {@link #textViewMessage}. */
   public final TextView text;
   /** Same view as {@link #textViewDate}. */
   public final TextView time;
   /** Same view as {@link #textViewTitle}. */
   public final TextView title;

   /**
    * The alias assignments copy references, so there is still one view per id. For example,
    * setting time's text changes textViewDate, and text is textViewMessage, not a separate text
    * view.
    */
   public NotificationCardBinding(LinearLayout dismissView, ImageView imageViewBigPicture, ImageView imageViewImage, ImageView imageViewSystemIcon, LinearLayout notificationContent, TextView textViewDate, TextView textViewDismiss, TextView textViewMessage, TextView textViewSubtitle, TextView textViewTitle) {
      this.dismissView = dismissView;
      this.imageViewBigPicture = imageViewBigPicture;
      this.imageViewImage = imageViewImage;
      this.imageViewSystemIcon = imageViewSystemIcon;
      this.notificationContent = notificationContent;
      this.textViewDate = textViewDate;
      this.textViewDismiss = textViewDismiss;
      this.textViewMessage = textViewMessage;
      this.textViewSubtitle = textViewSubtitle;
      this.textViewTitle = textViewTitle;
      this.bigPicture = imageViewBigPicture;
      this.image = imageViewImage;
      this.systemIcon = imageViewSystemIcon;
      this.subtitle = textViewSubtitle;
      this.text = textViewMessage;
      this.time = textViewDate;
      this.title = textViewTitle;
   }

   /**
    * The root is looked up on every call. If notificationContent is wrapped in another layout,
    * this returns that wrapper, and callers that add the root to a list would add the wrong view.
    */
   @Override
   @NonNull
   public View getRoot() {
      // Built without the layout root: notificationContent is a direct child of it.
      return (View) notificationContent.getParent();
   }

   /**
    * Inflates with a null parent, so the card root gets no container layout params and is not
    * attached.
    */
   @NonNull
   public static NotificationCardBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static NotificationCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent is passed with attachToRoot false so that the card's layout params are built
      // for that container, while attaching stays a separate step below.
      View root = inflater.inflate(R.layout.card_notification, parent, false);
      // attachToParent true requires a non-null parent, because addView is called on it.
      if (attachToParent) {
         parent.addView(root);
      }
      // bind runs after the optional attach, so a missing view throws with the card already inside
      // parent.
      return bind(root);
   }

   /** Looks up every view of card_notification; the first one missing aborts with its resource name. */
   @NonNull
   public static NotificationCardBinding bind(@NonNull View rootView) {
      // id always holds the id of the lookup just attempted; a break therefore leaves the failing
      // id here. If textViewDate is missing, the five lookups before it succeeded and textViewDate
      // is reported.
      int id;
      // Any failed lookup leaves this labeled block early; the constructor call at its end runs
      // only when all ten views were found.
      missing: {
         id = R.id.dismissView;
         LinearLayout dismissView = ViewBindings.findChildViewById(rootView, id);
         if (dismissView == null) {
            break missing;
         }
         id = R.id.imageViewBigPicture;
         ImageView imageViewBigPicture = ViewBindings.findChildViewById(rootView, id);
         if (imageViewBigPicture == null) {
            break missing;
         }
         id = R.id.imageViewImage;
         ImageView imageViewImage = ViewBindings.findChildViewById(rootView, id);
         if (imageViewImage == null) {
            break missing;
         }
         id = R.id.imageViewSystemIcon;
         ImageView imageViewSystemIcon = ViewBindings.findChildViewById(rootView, id);
         if (imageViewSystemIcon == null) {
            break missing;
         }
         id = R.id.notificationContent;
         LinearLayout notificationContent = ViewBindings.findChildViewById(rootView, id);
         if (notificationContent == null) {
            break missing;
         }
         id = R.id.textViewDate;
         TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
         if (textViewDate == null) {
            break missing;
         }
         id = R.id.textViewDismiss;
         TextView textViewDismiss = ViewBindings.findChildViewById(rootView, id);
         if (textViewDismiss == null) {
            break missing;
         }
         id = R.id.textViewMessage;
         TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
         if (textViewMessage == null) {
            break missing;
         }
         id = R.id.textViewSubtitle;
         TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
         if (textViewSubtitle == null) {
            break missing;
         }
         id = R.id.textViewTitle;
         TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
         if (textViewTitle == null) {
            break missing;
         }
         // The arguments keep the order of the constructor's parameters, which are sorted by field
         // name rather than by where the views sit in the layout.
         return new NotificationCardBinding(dismissView, imageViewBigPicture, imageViewImage, imageViewSystemIcon, notificationContent, textViewDate, textViewDismiss, textViewMessage, textViewSubtitle, textViewTitle);
      }
      // getResourceName gives the package:type/entry form of the failing id for the exception
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
