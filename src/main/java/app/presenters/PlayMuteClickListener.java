/*
 * One click listener serves two unrelated buttons, chosen by actionType. Type 0 expects a
 * DetailPresenter2 target and a DetailContentState payload, and sends either action_buy or
 * action_play to the presenter's callback. Any other type expects a HomeCardPresenterWithPreview
 * target and a MuteButton payload, and toggles the preview player's sound.
 */
package app.presenters;

import android.view.View;

import androidx.leanback.widget.Presenter;

import app.model.PlayButtonState;
import app.tv.ActionHandler;
import app.tv.DetailContentState;
import app.tv.ui.FragmentListener;

import br.darkflix.darkflixplus.tv.R;

import eu.obvano.tv.views.MuteButton;

public final class PlayMuteClickListener implements View.OnClickListener {
    public final int actionType;
    /**
     * Its runtime type must match actionType, since onClick casts it without a check.
     */
    public final Presenter target;
    public final Object payload;

    @Override
    public final void onClick(View it) {
        int actionId;
        switch (actionType) {
            case 0: {
                DetailPresenter2 presenter = (DetailPresenter2) target;
                Object obj = payload;
                se.i_2.f(presenter, "this$0");
                se.i_2.f(obj, "$item");
                ActionHandler actionHandler = presenter.callback;
                if (actionHandler != null) {
                    // Only a PurchaseRequired state sends action_buy; every other state,
                    // NotAvailable included, sends action_play.
                    if (((DetailContentState) obj).playButtonState instanceof PlayButtonState.PurchaseRequired) {
                        actionId = R.id.action_buy;
                    } else {
                        actionId = R.id.action_play;
                    }
                    ((FragmentListener) actionHandler).onActionClicked(actionId);
                    return;
                }
                return;
            }
            default: {
                HomeCardPresenterWithPreview homeCardPresenterWithPreview = (HomeCardPresenterWithPreview) target;
                MuteButton muteButton = (MuteButton) payload;
                se.i_2.f(homeCardPresenterWithPreview, "this$0");
                se.i_2.f(muteButton, "$this_apply");
                // Volume is worked out from the old muted flag before it is flipped: muted true
                // sets volume 1.0 and then muted false, and the reverse mutes.
                homeCardPresenterWithPreview.player.setVolume(muteButton.muted ? 1.0f : 0.0f);
                muteButton.setMuted(!muteButton.muted);
                return;
            }
        }
    }

    public PlayMuteClickListener(Presenter presenter, Object obj, int i) {
        this.actionType = i;
        this.target = presenter;
        this.payload = obj;
    }
}
