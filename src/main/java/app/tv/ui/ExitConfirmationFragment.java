/*
 * Shows a leanback guided-step confirmation with an exit action (id 1) and a cancel action (id 2)
 * under a confirm-exit message. Choosing exit publishes an empty fragment result under
 * "ExitConfirmationFragment.onExitConfirmed" for whichever listener is registered for that key.
 * Cancel pops this screen off the navigation back stack. The screen reported for analytics is the
 * fixed exit-confirmation instance.
 */
package app.tv.ui;

import android.os.Bundle;

import analytics.Screen;
import br.darkflix.darkflixplus.tv.R;
import extensions.NavUtils;

import java.util.ArrayList;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import androidx.fragment.app.FragmentKt;

public final class ExitConfirmationFragment extends BaseGuidedStepFragment {
    public final Screen.ExitConfirmation screen;

    public ExitConfirmationFragment() {
        this.screen = Screen.ExitConfirmation.INSTANCE;
    }

    @Override
    public final void onCreateActions(java.util.List list, Bundle savedInstanceState) {
        String string = this.requireContext().getString(R.string.label_exit);
        // Ids 1 and 2 are the values onGuidedActionClicked compares against, so they must stay in
        // sync with it.
        GuidedAction exitAction = new GuidedAction.Builder(requireContext()).id(1L).title(string).build();
        list.add(exitAction);
        String string2 = this.requireContext().getString(R.string.label_cancel);
        GuidedAction cancelAction = new GuidedAction.Builder(requireContext()).id(2L).title(string2).build();
        list.add(cancelAction);
    }
    @Override
    public final GuidanceStylist.Guidance onCreateGuidance() {
        return new GuidanceStylist.Guidance(getString(R.string.message_confirm_exit), null, null, null);
    }
    @Override
    public final void onGuidedActionClicked(GuidedAction action) {
        // A null action gives a null id, which matches neither branch, so the click is ignored.
        Long id;
        if (action != null) {
            id = action.getId();
        } else {
            id = null;
        }
        if (id != null && id.longValue() == 1) {
            // The result carries no data, since the key alone signals confirmation. This fragment
            // does not close itself on this path.
            Bundle bundle = Bundle.EMPTY;
            FragmentKt.setFragmentResult(this, "ExitConfirmationFragment.onExitConfirmed", bundle);
        } else if (id != null && id.longValue() == 2) {
            NavUtils.findNavController(this).popBackStack();
        }
    }
    @Override
    public final Screen getScreenInfo() {
        return this.screen;
    }
}
