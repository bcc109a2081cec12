/*
 * Wraps any single View, held in rootView and returned unchanged by getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewHolderBinding implements ViewBinding {
   public final View rootView;

   public ViewHolderBinding(View view) {
      this.rootView = view;
   }

   @Override
   public View getRoot() {
      return rootView;
   }
}
