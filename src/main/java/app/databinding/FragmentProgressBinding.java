package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentContainerView;

import q2.a_2;

/**
 * Pairs a fragment container with its progress bar. Both references are fixed at construction.
 */
public final class FragmentProgressBinding implements a_2 {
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
