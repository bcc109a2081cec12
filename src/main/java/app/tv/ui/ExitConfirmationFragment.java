package app.tv.ui;

import android.os.Bundle;

import analytics.Screen;
import br.darkflix.darkflixplus.tv.R;
import extensions.NavUtils;
import results.FragmentResults;

import java.util.ArrayList;

/**
 * Two-action confirmation. Exit reports a result and leaves closing to whoever listens; Cancel
 * pops the back stack.
 */
public final class ExitConfirmationFragment extends BaseGuidedStepFragment {
    public final Screen.ExitConfirmation screen;

    public ExitConfirmationFragment() {
        this.screen = Screen.ExitConfirmation.INSTANCE;
    }

    @Override
    public final void addButtons(ArrayList list) {
        String string = this.requireContext().getString(R.string.label_exit);
        androidx.leanback.widget.z_2 exitAction = new androidx.leanback.widget.z_2();
        // Ids 1 (exit) and 2 (cancel) are what onActionClicked matches on, so they must stay in
        // step with it. Apart from the id and the title, both actions are set up identically.
        exitAction.a = 1L;
        exitAction.c = string;
        exitAction.g = null;
        exitAction.d = null;
        exitAction.h = null;
        exitAction.b = null;
        exitAction.o = null;
        exitAction.i = 0;
        exitAction.j = 524289;
        exitAction.k = 524289;
        exitAction.l = 1;
        exitAction.m = 1;
        exitAction.f = 112;
        exitAction.n = 0;
        list.add(exitAction);
        String string2 = this.requireContext().getString(R.string.label_cancel);
        androidx.leanback.widget.z_2 cancelAction = new androidx.leanback.widget.z_2();
        cancelAction.a = 2L;
        cancelAction.c = string2;
        cancelAction.g = null;
        cancelAction.d = null;
        cancelAction.h = null;
        cancelAction.b = null;
        cancelAction.o = null;
        cancelAction.i = 0;
        cancelAction.j = 524289;
        cancelAction.k = 524289;
        cancelAction.l = 1;
        cancelAction.m = 1;
        cancelAction.f = 112;
        cancelAction.n = 0;
        list.add(cancelAction);
    }
    @Override
    public final androidx.leanback.widget.y.a_2 onCreateGuidance() {
        return new androidx.leanback.widget.y.a_2(getString(R.string.message_confirm_exit), null, null);
    }
    @Override
    public final void onActionClicked(androidx.leanback.widget.z_2 action) {
        Long id;
        if (action != null) {
            id = action.a;
        } else {
            id = null;
        }
        // Confirming does not close this screen. It only publishes
        // "ExitConfirmationFragment.onExitConfirmed" with an empty bundle.
        if (id != null && id.longValue() == 1) {
            Bundle bundle = Bundle.EMPTY;
            FragmentResults.setFragmentResult(this, "ExitConfirmationFragment.onExitConfirmed", bundle);
        } else if (id != null && id.longValue() == 2) {
            NavUtils.findNavController(this).popBackStack();
        }
    }
    @Override
    public final Screen getScreenInfo() {
        return this.screen;
    }
}
