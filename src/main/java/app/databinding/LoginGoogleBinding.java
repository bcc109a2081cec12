/*
 * Gives typed references to the views of the device-code login layout so callers need no
 * findViewById lookups. Both inflate overloads create the layout and pass it to bind, and bind can
 * also be used alone on a tree that is already inflated. bind finds each required view by id,
 * stops at the first absent one, and throws with that id's resource name. The constructor stores
 * every view under its own field and again under alias fields. getRoot finds the root from a child
 * each time it is called, because no root field is kept.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.tv.views.ProviderTintedProgressBar;

/**
 * Views of fragment_login_google, the device-code login screen.
 */
public final class LoginGoogleBinding implements ViewBinding {
   /**
    * When built through bind, each field refers to a view found under the root; the public
    * constructor itself checks nothing for null.
    */
   public final ProviderTintedProgressBar progressBar;
   public final TextView textViewError;
   public final TextView textViewUserCode;
   public final TextView textViewVerificationUrl;
   public final LinearLayout viewFinishInMobile;
   public final LinearLayout viewInstructions;
   /** Same view as {@link #textViewError}. */
   public final TextView errorText;
   /** Same view as {@link #textViewUserCode}. */
   public final TextView userCodeText;
   /** Same view as {@link #textViewVerificationUrl}. */
   public final TextView verificationUriText;
   /** Same view as {@link #textViewVerificationUrl}. */
   public final TextView firstGoTo;
   /** Same view as {@link #textViewUserCode}. */
   public final TextView secondEnterCode;

   /**
    * The alias fields receive the very same references as their source parameters. Text set
    * through userCodeText or secondEnterCode therefore appears on textViewUserCode, and three
    * names also share the verification URL view.
    */
   public LoginGoogleBinding(ProviderTintedProgressBar progressBar, TextView textViewError, TextView textViewUserCode, TextView textViewVerificationUrl, LinearLayout viewFinishInMobile, LinearLayout viewInstructions) {
      this.progressBar = progressBar;
      this.textViewError = textViewError;
      this.textViewUserCode = textViewUserCode;
      this.textViewVerificationUrl = textViewVerificationUrl;
      this.viewFinishInMobile = viewFinishInMobile;
      this.viewInstructions = viewInstructions;
      this.errorText = textViewError;
      this.userCodeText = textViewUserCode;
      this.verificationUriText = textViewVerificationUrl;
      this.firstGoTo = textViewVerificationUrl;
      this.secondEnterCode = textViewUserCode;
   }

   /**
    * The parent is read on every call. If the layout were changed so that viewInstructions sits
    * deeper, this would return an inner container instead of the layout root.
    */
   @Override
   @NonNull
   public View getRoot() {
      // Built without the layout root: viewInstructions is a direct child of it.
      return (View) viewInstructions.getParent();
   }

   /**
    * Inflates with no parent, so the root gets no layout params from a container and stays
    * detached.
    */
   @NonNull
   public static LoginGoogleBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * When attachToParent is true, parent must be non-null, because addView is called on it
    * directly.
    */
   @NonNull
   public static LoginGoogleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToRoot false lets the inflater build layout params for the root
      // from the parent's type, while the add itself stays under the caller's control.
      View root = inflater.inflate(R.layout.fragment_login_google, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // bind runs after any attach, so a missing view throws after the root has already been added
      // to parent.
      return bind(root);
   }

   /** Looks up every view of fragment_login_google; the first one missing aborts with its resource name. */
   @NonNull
   public static LoginGoogleBinding bind(@NonNull View rootView) {
      // id always holds the last id looked up, so after a break it names the view that was not
      // found. For example, if text_view_user_code is absent, the two lookups before it succeeded
      // and the message names text_view_user_code.
      int id;
      // Every failed lookup leaves this labeled block for the shared error path below; only the
      // success path returns from inside it.
      missing: {
         id = R.id.progressBar;
         ProviderTintedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
         if (progressBar == null) {
            break missing;
         }
         id = R.id.text_view_error;
         TextView textViewError = ViewBindings.findChildViewById(rootView, id);
         if (textViewError == null) {
            break missing;
         }
         id = R.id.text_view_user_code;
         TextView textViewUserCode = ViewBindings.findChildViewById(rootView, id);
         if (textViewUserCode == null) {
            break missing;
         }
         id = R.id.text_view_verification_url;
         TextView textViewVerificationUrl = ViewBindings.findChildViewById(rootView, id);
         if (textViewVerificationUrl == null) {
            break missing;
         }
         id = R.id.view_finish_in_mobile;
         LinearLayout viewFinishInMobile = ViewBindings.findChildViewById(rootView, id);
         if (viewFinishInMobile == null) {
            break missing;
         }
         id = R.id.view_instructions;
         LinearLayout viewInstructions = ViewBindings.findChildViewById(rootView, id);
         if (viewInstructions == null) {
            break missing;
         }
         return new LoginGoogleBinding(progressBar, textViewError, textViewUserCode, textViewVerificationUrl, viewFinishInMobile, viewInstructions);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
