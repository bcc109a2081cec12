/*
 * Forwards a click to the host DetailPresenter's action handler. actionType 0 maps to the
 * open-category action, and every other value maps to play-from-beginning.
 */
package app.presenters;

import android.view.View;

import app.tv.ActionHandler;
import app.tv.ui.FragmentListener;

import br.darkflix.darkflixplus.tv.R;

public final class MenuClickListener implements View.OnClickListener {

    public final DetailPresenter host;
    public final int actionType;

    public MenuClickListener(DetailPresenter host, int actionType) {
        this.actionType = actionType;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                se.i_2.f(host, "this$0");
                ActionHandler actionHandler = host.actionHandler;
                // If the handler is unset, the click does nothing. A set handler must be a
                // FragmentListener, or the cast throws ClassCastException.
                if (actionHandler != null)
                    ((FragmentListener) actionHandler).onActionClicked(R.id.action_open_category);
                break;
            }
            // Example: actionType 1 and actionType -5 both land here.
            default: {
                se.i_2.f(host, "this$0");
                ActionHandler actionHandler = host.actionHandler;
                if (actionHandler != null)
                    ((FragmentListener) actionHandler).onActionClicked(R.id.action_play_from_beginning);
                break;
            }
        }
    }
}
