/*
 * Asks the user to confirm logging out, offering a log-out action (id 1) and a cancel action (id
 * 2). Confirming posts an empty fragment result under a fixed key. Cancelling only pops this step
 * off the navigation back stack.
 */
package app.tv.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import analytics.Screen;

import br.darkflix.darkflixplus.tv.R;


import util.Extensions;

import java.util.ArrayList;
import androidx.fragment.app.FragmentKt;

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
    public final void onCreateActions(java.util.List actions, Bundle savedInstanceState) {
        Context context = this.requireContext();
        // Worked flags: 2 | 112 = 114, and & -3 then clears bit 0x2 to give 112 (0x70). The action
        // is therefore enabled, focusable and auto-saved, but not checked, multiline, next or
        // info-only.
        int flags = 2;
        flags |= 112;
        flags = flags & -3 | 0;
        String label = context.getString(R.string.label_log_out);
        GuidedAction action = new GuidedAction.Builder(requireContext()).id(1L).title(label).checked((flags & 0x1) != 0).multilineDescription((flags & 0x2) != 0).hasNext((flags & 0x4) != 0).infoOnly((flags & 0x8) != 0).enabled((flags & 0x10) != 0).focusable((flags & 0x20) != 0).autoSaveRestoreEnabled((flags & 0x40) != 0).build();
        actions.add(action);
        Context it = this.requireContext();
        // This builds the same value as the first action, 112.
        int flags2 = 2;
        flags2 |= 112;
        flags2 = flags2 & -3 | 0;
        label = it.getString(R.string.label_cancel);
        action = new GuidedAction.Builder(requireContext()).id(2L).title(label).checked((flags2 & 0x1) != 0).multilineDescription((flags2 & 0x2) != 0).hasNext((flags2 & 0x4) != 0).infoOnly((flags2 & 0x8) != 0).enabled((flags2 & 0x10) != 0).focusable((flags2 & 0x20) != 0).autoSaveRestoreEnabled((flags2 & 0x40) != 0).build();
        actions.add(action);
    }

    @Override
    public final GuidanceStylist.Guidance onCreateGuidance() {
        // The confirmation message goes in as the guidance title; description, breadcrumb and icon
        // are null.
        return new GuidanceStylist.Guidance(this.getString(R.string.message_confirm_log_out), null, null, null);
    }

    @Override
    public final void onGuidedActionClicked(GuidedAction action) {
        Long actionId;
        if (action != null) {
            actionId = action.getId();
        } else {
            actionId = null;
        }

        // A null action, or any id other than 1 and 2, does nothing.
        if (actionId == null || actionId.longValue() != 1L) {
            if (actionId != null && actionId.longValue() == 2L) {
                Extensions.findNavController(this).popBackStack();
            }

        } else {
            // Unlike cancel, confirming does not pop the back stack here.
            String requestKey = "LogoutConfirmationFragment.onLogoutConfirmed";
            Bundle result = Bundle.EMPTY;
            FragmentKt.setFragmentResult(this, requestKey, result);
        }
    }
}
