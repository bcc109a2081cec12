/*
 * Animator listener that hides a notification view once its animation ends; the start, cancel and
 * repeat callbacks do nothing.
 */
package app.tv.cards;

import android.animation.Animator;

import eu.obvano.tv.views.NotificationView;

public final class NotificationAnimatorListener implements Animator.AnimatorListener {
        public final NotificationView view;

        public NotificationAnimatorListener(NotificationView view) {
            this.view = view;
        }

        @Override
        public final void onAnimationStart(Animator animation) {
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            // 8 is View.GONE, so the view also gives up its layout space instead of only turning
            // invisible.
            this.view.setVisibility(8);
        }

        @Override
        public final void onAnimationCancel(Animator animation) {
        }

        @Override
        public final void onAnimationRepeat(Animator animation) {
        }
    }
