/*
 * Routes clicks from the PIN pad to a BasePinFragment. A listener built with id 0 forwards the
 * tapped button's label as a digit, and one built with any other id removes the last entered
 * digit. The id is fixed at construction, so one class serves both roles.
 */
package app.tv.ui;

import android.view.View;
import android.widget.Button;

import internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ActionClickListener implements View.OnClickListener {
   
    /**
     * Selects the action; only 0 is special, and every other value means delete.
     */
    public final int id;
   
    public final BasePinFragment fragment;
   
    public ActionClickListener(BasePinFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }
   
    @Override
    public final void onClick(View v) {
        int i = this.id;
        BasePinFragment fragment = this.fragment;
        // id 0 enters a digit, any other id deletes the last one
        switch (i) {
            case 0: {
                KProperty<Object>[] properties = BasePinFragment.viewBindingProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Views that aren't Buttons are ignored, because the digit is taken from the
                // button's text.
                if (v instanceof Button) {
                    fragment.onDigitEntered(((Button) v).getText().toString());
                }
                return;
            }
            default: {
                KProperty<Object>[] properties = BasePinFragment.viewBindingProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.deleteLastDigit();
                return;
            }
        }
    }
}
