/*
 * Turns a click on the record or my-list button of an ItemDetailBinding into an action id for the
 * DetailPresenter's actionHandler. actionType 0 reads the record button and any other value reads
 * the my-list button. The button's current state ordinal decides between adding and removing.
 */
package app.presenters;

import android.view.View;

import app.databinding.ItemDetailBinding;
import app.tv.ActionHandler;
import app.tv.ui.FragmentListener;

import br.darkflix.darkflixplus.tv.R;

public final class ChannelActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the record button, any other value the my-list button.
     */
    public final int actionType;
    public final ItemDetailBinding binding;
    public final DetailPresenter owner;

    @Override
    public final void onClick(View it) {
        switch (actionType) {
            case 0: {
                se.i_2.f(binding, "$this_apply");
                se.i_2.f(owner, "this$0");
                // State is read at click time from the bound button, so the action matches what
                // the button shows now: ordinal 0 sends action_record, ordinal 2 sends
                // action_remove_from_recordings, and any other ordinal sends nothing.
                int ordinal = binding.recordButton.getState().ordinal();
                if (ordinal != 0) {
                    if (ordinal == 2) {
                        // A null actionHandler drops the click silently; a handler that is not a
                        // FragmentListener makes the cast throw.
                        ActionHandler actionHandler = owner.actionHandler;
                        if (actionHandler != null) {
                            ((FragmentListener) actionHandler).onActionClicked(R.id.action_remove_from_recordings);
                        }
                    }
                } else {
                    ActionHandler actionHandler = owner.actionHandler;
                    if (actionHandler != null) {
                        ((FragmentListener) actionHandler).onActionClicked(R.id.action_record);
                    }
                }
                return;
            }
            default: {
                se.i_2.f(binding, "$this_apply");
                se.i_2.f(owner, "this$0");
                // Same mapping as the record branch: ordinal 0 sends action_add_to_my_list,
                // ordinal 2 sends action_remove_from_my_list, and other ordinals are ignored.
                int ordinal = binding.myListButton.getState().ordinal();
                if (ordinal != 0) {
                    if (ordinal == 2) {
                        ActionHandler actionHandler = owner.actionHandler;
                        if (actionHandler != null) {
                            ((FragmentListener) actionHandler).onActionClicked(R.id.action_remove_from_my_list);
                        }
                    }
                } else {
                    ActionHandler actionHandler = owner.actionHandler;
                    if (actionHandler != null) {
                        ((FragmentListener) actionHandler).onActionClicked(R.id.action_add_to_my_list);
                    }
                }
                return;
            }
        }
    }

    public ChannelActionClickListener(ItemDetailBinding itemDetailBinding, DetailPresenter detailPresenter, int i) {
        this.actionType = i;
        this.binding = itemDetailBinding;
        this.owner = detailPresenter;
    }
}
