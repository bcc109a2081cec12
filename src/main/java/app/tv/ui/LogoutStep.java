package app.tv.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import analytics.Screen;

import br.darkflix.darkflixplus.tv.R;

import results.FragmentResults;

import util.Extensions;

import java.util.ArrayList;

/**
 * Asks the user to confirm logging out. Id 1 confirms and id 2 cancels.
 */
public final class LogoutStep extends BaseGuidedStepFragment {
    public final Screen.LogoutConfirmation theme;

    public LogoutStep() {
        this.theme = Screen.LogoutConfirmation.INSTANCE;
    }

    @Override
    public final Screen getScreenInfo() {
        return this.theme;
    }

    @Override
    public final void addActions(ArrayList actions) {
        Context context = this.requireContext();
        // 2 | 112 is 114, and & -3 clears bit 1 again, so both actions end up with 112.
        int flags = 2;
        flags |= 112;
        flags = flags & -3 | 0;
        String label = context.getString(R.string.label_log_out);
        GuidedAction action = new GuidedAction();
        action.mId = 1L;
        action.mLabel1 = label;
        action.mEditTitle = null;
        action.mLabel2 = null;
        action.mEditDescription = null;
        action.mIcon = null;
        action.mIntent = null;
        action.mEditable = 0;
        action.mInputType = 524289;
        action.mDescriptionInputType = 524289;
        action.mEditInputType = 1;
        action.mDescriptionEditInputType = 1;
        action.mActionFlags = flags;
        action.mCheckSetId = 0;
        actions.add(action);
        Context it = this.requireContext();
        int flags2 = 2;
        flags2 |= 112;
        flags2 = flags2 & -3 | 0;
        label = it.getString(R.string.label_cancel);
        action = new GuidedAction();
        action.mId = 2L;
        action.mLabel1 = label;
        action.mEditTitle = null;
        action.mLabel2 = null;
        action.mEditDescription = null;
        action.mIcon = null;
        action.mIntent = null;
        action.mEditable = 0;
        action.mInputType = 524289;
        action.mDescriptionInputType = 524289;
        action.mEditInputType = 1;
        action.mDescriptionEditInputType = 1;
        action.mActionFlags = flags2;
        action.mCheckSetId = 0;
        actions.add(action);
    }

    @Override
    public final GuidanceStylist.Guidance createGuidance() {
        return new GuidanceStylist.Guidance(this.getString(R.string.message_confirm_log_out), null, null);
    }

    @Override
    public final void onGuidedActionClicked(GuidedAction action) {
        Long actionId;
        if (action != null) {
            actionId = action.mId;
        } else {
            actionId = null;
        }

        // A null action or any other id does nothing and leaves the step open.
        if (actionId == null || actionId.longValue() != 1L) {
            if (actionId != null && actionId.longValue() == 2L) {
                Extensions.findNavController(this).popBackStack();
            }

        } else {
            // Confirming posts an empty Bundle under this key and does not pop the back stack. The
            // listener for this key decides what happens next.
            String requestKey = "LogoutConfirmationFragment.onLogoutConfirmed";
            Bundle result = Bundle.EMPTY;
            FragmentResults.setFragmentResult(this, requestKey, result);
        }
    }
}
