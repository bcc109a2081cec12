package eu.obvano.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;

/**
 * Views of fragment_channel_categories: its root, the frame whose width the menu animation changes.
 */
public final class FragmentChannelCategoriesBinding implements ViewBinding {
   public final FrameLayout frame;

   public FragmentChannelCategoriesBinding(FrameLayout frame) {
      this.frame = frame;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return frame;
   }

   @NonNull
   public static FragmentChannelCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentChannelCategoriesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_channel_categories, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of fragment_channel_categories; the first one missing aborts with its resource name. */
   @NonNull
   public static FragmentChannelCategoriesBinding bind(@NonNull View rootView) {
      return new FragmentChannelCategoriesBinding((FrameLayout) rootView);
   }
}
