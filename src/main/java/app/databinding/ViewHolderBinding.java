package app.databinding;

import android.view.View;

import q2.a_2;

/**
 * Keeps only the root view, typed as a plain View.
 */
public final class ViewHolderBinding implements a_2 {
   public final View rootView;

   public ViewHolderBinding(View view) {
      this.rootView = view;
   }

   @Override
   public View getRoot() {
      return rootView;
   }
}
