/*
 * Runnable that performs one chosen action on a FullWidthCardView. The card can post it to its own
 * message queue, at once or after a delay, and cancel it again with removeCallbacks. Two ids fade
 * the info panel and the others recheck focus.
 */
package app.tv.cards;

import android.view.ViewPropertyAnimator;

public final class CardAction implements Runnable {
    // 0: refresh after a focus search, 1: hide the info panel, 2: show the info panel, other: refresh after a child focus request
    public final int actionId;
    public final FullWidthCardView owner;

    public CardAction(FullWidthCardView fullWidthCardView, int i) {
        this.actionId = i;
        this.owner = fullWidthCardView;
    }

    @Override
    public final void run() {
        int i = this.actionId;
        FullWidthCardView fullWidthCardView = this.owner;
        switch (i) {
            case 0:
                FullWidthCardView.refreshFocusState(fullWidthCardView);
                return;
            case 1:
                // Fades slowly to 0.1 rather than to zero. The card treats any alpha below 1 as
                // hidden.
                ViewPropertyAnimator alpha = fullWidthCardView.getBinding().containerInfo.animate().alpha(0.1f);
                alpha.setDuration(2000).start();
                return;
            case 2:
                ViewPropertyAnimator alpha2 = fullWidthCardView.getBinding().containerInfo.animate().alpha(1.0f);
                alpha2.setDuration(300).start();
                return;
            default:
                FullWidthCardView.refreshChildFocus(fullWidthCardView);
                return;
        }
    }
}
