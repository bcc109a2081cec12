/*
 * Forwards a click on a detail header button to the owning presenter's callback as an action id.
 * The actionType given at construction picks the id: 0 sends action_open_category and any other
 * value sends action_play_from_beginning. Nothing is sent while the owner's callback is null.
 */
package app.presenters;

import android.view.View;

import app.tv.ActionHandler;
import app.tv.ui.FragmentListener;

import br.darkflix.darkflixplus.tv.R;

public final class CategoryPlayClickListener implements View.OnClickListener {
    public final int actionType;
    public final DetailPresenter2 owner;

    @Override
    public final void onClick(View it) {
        int actionId;
        switch (actionType) {
            case 0: {
                se.i_2.f(owner, "this$0");
                break;
            }
            default: {
                se.i_2.f(owner, "this$0");
                break;
            }
        }
        // The callback is read at click time, so one set on the presenter after binding still gets
        // clicks; it must also be a FragmentListener or the cast throws.
        ActionHandler actionHandler = owner.callback;
        if (actionHandler != null) {
            switch (actionType) {
                case 0:
                    actionId = R.id.action_open_category;
                    break;
                default:
                    actionId = R.id.action_play_from_beginning;
                    break;
            }
            ((FragmentListener) actionHandler).onActionClicked(actionId);
        }
    }

    public CategoryPlayClickListener(DetailPresenter2 detailPresenter2, int i) {
        this.actionType = i;
        this.owner = detailPresenter2;
    }
}
