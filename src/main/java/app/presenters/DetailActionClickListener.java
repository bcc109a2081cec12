/*
 * Maps a click on the record or my-list button of a DetailItemBinding to an action id sent to
 * DetailPresenter2's callback. DetailPresenter2 creates one per button on each bind, with
 * actionType 0 for the record button and 1 for the my-list button. Any value other than 0 acts as
 * the my-list case.
 */
package app.presenters;

import android.view.View;

import app.databinding.DetailItemBinding;
import app.tv.ActionHandler;
import app.tv.ui.FragmentListener;

import br.darkflix.darkflixplus.tv.R;

public final class DetailActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final DetailItemBinding binding;
    public final DetailPresenter2 owner;

    @Override
    public final void onClick(View it) {
        switch (actionType) {
            case 0: {
                se.i_2.f(binding, "$this_apply");
                se.i_2.f(owner, "this$0");
                // The record button's state ordinal at click time picks the action: 0 sends
                // action_record, 2 sends action_remove_from_recordings, and any other ordinal
                // sends nothing.
                int ordinal = binding.recordButton.getState().ordinal();
                if (ordinal != 0) {
                    if (ordinal == 2) {
                        // No callback means the click is dropped; a callback that is not a
                        // FragmentListener makes the cast throw ClassCastException.
                        ActionHandler actionHandler = owner.callback;
                        if (actionHandler != null) {
                            ((FragmentListener) actionHandler).onActionClicked(R.id.action_remove_from_recordings);
                        }
                    }
                } else {
                    ActionHandler actionHandler = owner.callback;
                    if (actionHandler != null) {
                        ((FragmentListener) actionHandler).onActionClicked(R.id.action_record);
                    }
                }
                return;
            }
            default: {
                se.i_2.f(binding, "$this_apply");
                se.i_2.f(owner, "this$0");
                // Ordinal 0 sends action_add_to_my_list and 2 sends action_remove_from_my_list;
                // other states do nothing.
                int ordinal = binding.myListButton.getState().ordinal();
                if (ordinal != 0) {
                    if (ordinal == 2) {
                        ActionHandler actionHandler = owner.callback;
                        if (actionHandler != null) {
                            ((FragmentListener) actionHandler).onActionClicked(R.id.action_remove_from_my_list);
                        }
                    }
                } else {
                    ActionHandler actionHandler = owner.callback;
                    if (actionHandler != null) {
                        ((FragmentListener) actionHandler).onActionClicked(R.id.action_add_to_my_list);
                    }
                }
                return;
            }
        }
    }

    public DetailActionClickListener(DetailItemBinding detailItemBinding, DetailPresenter2 detailPresenter2, int i) {
        this.actionType = i;
        this.binding = detailItemBinding;
        this.owner = detailPresenter2;
    }
}
