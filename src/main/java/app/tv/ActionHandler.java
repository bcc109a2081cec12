package app.tv;

import br.darkflix.darkflixplus.tv.R;
import eu.obvano.tv.views.MyListButton;
import eu.obvano.tv.views.RecordButton;

/**
 * Receives the clicks on the action buttons of a detail row. Implementers handle action ids;
 * the button callbacks turn a click into the matching action id, reading the button's state the
 * way the detail presenters do (ordinal 0 adds, ordinal 2 removes, other states send nothing).
 */
public interface ActionHandler {

    void onActionClicked(int actionId);

    default void onGoToCategoryClick() {
        onActionClicked(R.id.action_open_category);
    }

    default void onPlayFromBeginningClick() {
        onActionClicked(R.id.action_play_from_beginning);
    }

    default void onRecordClick(RecordButton button) {
        int ordinal = button.getState().ordinal();
        if (ordinal == 0) {
            onActionClicked(R.id.action_record);
        } else if (ordinal == 2) {
            onActionClicked(R.id.action_remove_from_recordings);
        }
    }

    default void onMyListClick(MyListButton button) {
        int ordinal = button.getState().ordinal();
        if (ordinal == 0) {
            onActionClicked(R.id.action_add_to_my_list);
        } else if (ordinal == 2) {
            onActionClicked(R.id.action_remove_from_my_list);
        }
    }
}
