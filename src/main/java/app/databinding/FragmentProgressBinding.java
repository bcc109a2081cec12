/*
 * Pairs a FragmentContainerView with a ProgressBar; the container is the root that getRoot
 * returns, and the progress bar is reached only through its field.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentProgressBinding implements ViewBinding {
   public final FragmentContainerView container;
   public final ProgressBar progress;

   public FragmentProgressBinding(FragmentContainerView fragmentContainerView, ProgressBar progressBar) {
      this.container = fragmentContainerView;
      this.progress = progressBar;
   }

   @Override
   public View getRoot() {
      return container;
   }
}
