/*
 * Binds the player layout, whose root is a KeyInterceptFrameLayout, together with its
 * textViewRcuNumber label. bind resolves the label and throws naming its id if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.tv.views.KeyInterceptFrameLayout;

/**
 * Views of fragment_player.
 */
public final class FragmentPlayerBinding implements ViewBinding {
   /**
    * Public and typed as KeyInterceptFrameLayout, so callers reach its own methods through the
    * binding without a cast.
    */
   public final KeyInterceptFrameLayout rootView;
   public final TextView textViewRcuNumber;

   public FragmentPlayerBinding(KeyInterceptFrameLayout rootView, TextView textViewRcuNumber) {
      this.rootView = rootView;
      this.textViewRcuNumber = textViewRcuNumber;
   }

   @Override
   @NonNull
   public KeyInterceptFrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating detached keeps root the layout root. Attachment follows only when asked, which
      // requires a non-null parent.
      View root = inflater.inflate(R.layout.fragment_player, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of fragment_player; the first one missing aborts with its resource name. */
   @NonNull
   public static FragmentPlayerBinding bind(@NonNull View rootView) {
      int id;
      missing: {
         id = R.id.textViewRcuNumber;
         TextView textViewRcuNumber = ViewBindings.findChildViewById(rootView, id);
         if (textViewRcuNumber == null) {
            break missing;
         }
         // The cast requires the layout root to be a KeyInterceptFrameLayout; any other root fails
         // with ClassCastException.
         return new FragmentPlayerBinding((KeyInterceptFrameLayout) rootView, textViewRcuNumber);
      }
      // Reached only when the single lookup broke out of the block.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
