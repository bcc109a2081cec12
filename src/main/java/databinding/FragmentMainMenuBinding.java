/*
 * Binds the main menu layout, whose root is a FrameLayout holding one background view. bind
 * resolves that view and throws naming its id when it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;

/**
 * Views of fragment_main_menu.
 */
public final class FragmentMainMenuBinding implements ViewBinding {
   /**
    * Stored from bind's argument, so getRoot returns the inflated root directly rather than a
    * child's parent.
    */
   private final FrameLayout rootView;
   public final View viewBackground;

   public FragmentMainMenuBinding(FrameLayout rootView, View viewBackground) {
      this.rootView = rootView;
      this.viewBackground = viewBackground;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating detached keeps root the layout root. Attaching happens afterwards only when
      // asked, so parent must not be null then.
      View root = inflater.inflate(R.layout.fragment_main_menu, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of fragment_main_menu; the first one missing aborts with its resource name. */
   @NonNull
   public static FragmentMainMenuBinding bind(@NonNull View rootView) {
      int id;
      missing: {
         id = R.id.viewBackground;
         View viewBackground = ViewBindings.findChildViewById(rootView, id);
         if (viewBackground == null) {
            break missing;
         }
         // The cast requires the layout root to be a FrameLayout; binding any other root fails
         // with ClassCastException.
         return new FragmentMainMenuBinding((FrameLayout) rootView, viewBackground);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
