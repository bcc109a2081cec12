/*
 * Binds the views of the PIN screen: ten digit buttons, a clear button, the indicators container
 * and two message lines, under a custom key-intercepting frame layout root. inflate builds the
 * layout, adds it to a parent only on request, and hands it to bind. bind checks fourteen ids in
 * fixed order and throws on the first missing one. Three fields point at one TextView, so anything
 * written through one of them is what the other two show.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.tv.views.KeyInterceptFrameLayout;

/**
 * Views of fragment_pin, the PIN pad.
 * textViewTitle and textViewHint are the line the pad shows above the indicators
 * (textViewPlayerMessage), as the PIN screens read it.
 */
public final class FragmentPinBinding implements ViewBinding {
   /**
    * Kept as a public field named rootView. bind requires the inflated root to be this type, and
    * getRoot returns it unchanged.
    */
   public final KeyInterceptFrameLayout rootView;
   public final Button button0;
   public final Button button1;
   public final Button button2;
   public final Button button3;
   public final Button button4;
   public final Button button5;
   public final Button button6;
   public final Button button7;
   public final Button button8;
   public final Button button9;
   public final ImageButton buttonClear;
   public final LinearLayout indicatorsContainer;
   public final TextView textViewMessage;
   public final TextView textViewPlayerMessage;
   /** Same view as {@link #textViewPlayerMessage}. */
   public final TextView textViewTitle;
   /** Same view as {@link #textViewPlayerMessage}. */
   public final TextView textViewHint;

   /**
    * Only textViewPlayerMessage is passed in; textViewTitle and textViewHint are set from it.
    * Setting "Enter PIN" through textViewTitle and then "Wrong PIN" through textViewHint leaves
    * only "Wrong PIN" shown. Note that the root argument sits between indicatorsContainer and
    * textViewMessage, not first.
    */
   public FragmentPinBinding(Button button0, Button button1, Button button2, Button button3, Button button4, Button button5, Button button6, Button button7, Button button8, Button button9, ImageButton buttonClear, LinearLayout indicatorsContainer, KeyInterceptFrameLayout rootView, TextView textViewMessage, TextView textViewPlayerMessage) {
      this.button0 = button0;
      this.button1 = button1;
      this.button2 = button2;
      this.button3 = button3;
      this.button4 = button4;
      this.button5 = button5;
      this.button6 = button6;
      this.button7 = button7;
      this.button8 = button8;
      this.button9 = button9;
      this.buttonClear = buttonClear;
      this.indicatorsContainer = indicatorsContainer;
      this.rootView = rootView;
      this.textViewMessage = textViewMessage;
      this.textViewPlayerMessage = textViewPlayerMessage;
      this.textViewTitle = textViewPlayerMessage;
      this.textViewHint = textViewPlayerMessage;
   }

   @Override
   @NonNull
   public KeyInterceptFrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates without attaching so the root gets layout params from parent, then adds it only
      // when attachToParent is true. That case needs a non-null parent, or addView fails.
      View root = inflater.inflate(R.layout.fragment_pin, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of fragment_pin; the first one missing aborts with its resource name. */
   @NonNull
   public static FragmentPinBinding bind(@NonNull View rootView) {
      // Tracks the id of the lookup in progress, so that after a break it still names the first
      // view not found.
      int id;
      missing: {
         // Digit buttons are checked 0 through 9 before anything else. A layout missing both
         // button3 and buttonClear therefore reports button3.
         id = R.id.button0;
         Button button0 = ViewBindings.findChildViewById(rootView, id);
         if (button0 == null) {
            break missing;
         }
         id = R.id.button1;
         Button button1 = ViewBindings.findChildViewById(rootView, id);
         if (button1 == null) {
            break missing;
         }
         id = R.id.button2;
         Button button2 = ViewBindings.findChildViewById(rootView, id);
         if (button2 == null) {
            break missing;
         }
         id = R.id.button3;
         Button button3 = ViewBindings.findChildViewById(rootView, id);
         if (button3 == null) {
            break missing;
         }
         id = R.id.button4;
         Button button4 = ViewBindings.findChildViewById(rootView, id);
         if (button4 == null) {
            break missing;
         }
         id = R.id.button5;
         Button button5 = ViewBindings.findChildViewById(rootView, id);
         if (button5 == null) {
            break missing;
         }
         id = R.id.button6;
         Button button6 = ViewBindings.findChildViewById(rootView, id);
         if (button6 == null) {
            break missing;
         }
         id = R.id.button7;
         Button button7 = ViewBindings.findChildViewById(rootView, id);
         if (button7 == null) {
            break missing;
         }
         id = R.id.button8;
         Button button8 = ViewBindings.findChildViewById(rootView, id);
         if (button8 == null) {
            break missing;
         }
         id = R.id.button9;
         Button button9 = ViewBindings.findChildViewById(rootView, id);
         if (button9 == null) {
            break missing;
         }
         id = R.id.buttonClear;
         ImageButton buttonClear = ViewBindings.findChildViewById(rootView, id);
         if (buttonClear == null) {
            break missing;
         }
         id = R.id.indicatorsContainer;
         LinearLayout indicatorsContainer = ViewBindings.findChildViewById(rootView, id);
         if (indicatorsContainer == null) {
            break missing;
         }
         id = R.id.textViewMessage;
         TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
         if (textViewMessage == null) {
            break missing;
         }
         // Checked last, so this single view is required even though three fields share it. If it
         // is missing, no binding is built at all.
         id = R.id.textViewPlayerMessage;
         TextView textViewPlayerMessage = ViewBindings.findChildViewById(rootView, id);
         if (textViewPlayerMessage == null) {
            break missing;
         }
         // The root is cast only after all fourteen lookups pass. A root of another type thus
         // fails with ClassCastException, not with the missing-view message.
         return new FragmentPinBinding(button0, button1, button2, button3, button4, button5, button6, button7, button8, button9, buttonClear, indicatorsContainer, (KeyInterceptFrameLayout) rootView, textViewMessage, textViewPlayerMessage);
      }
      // Reached only by a break, with id still set to the failed lookup. If button7 is missing,
      // the seven earlier buttons pass and the message carries the resource name of R.id.button7.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
