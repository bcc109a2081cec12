package activity;

import android.view.View;

import app.tv.ui.BaseGuidedStepFragment;

/**
 * Posted to a guided step's view when the window gets focus (kind 26): gives focus back to the
 * action that had it last, or to the step's view when no action had focus yet.
 */
public final class DispatchRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BaseGuidedStepFragment fragment = (BaseGuidedStepFragment) target;
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        Long actionId = fragment.selectedActionId;
        View actionView = null;
        if (actionId != null) {
            int position = fragment.findActionPositionById(actionId.longValue());
            if (position >= 0) {
                actionView = fragment.getActionItemView(position);
            }
        }
        if (actionView != null) {
            actionView.requestFocus();
        } else {
            view.requestFocus();
        }
    }
}
