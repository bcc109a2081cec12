package eu.obvano.tv.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listener of the indicator's slide-out animation: once the view has slid out, it is hidden, so
 * the next slide-in starts from a hidden view.
 */
public final class EpgLoadingIndicatorAnimationHelper extends AnimatorListenerAdapter {

	public final EpgLoadingIndicatorView view;

	public EpgLoadingIndicatorAnimationHelper(EpgLoadingIndicatorView view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.setVisibility(View.GONE);
	}
}
