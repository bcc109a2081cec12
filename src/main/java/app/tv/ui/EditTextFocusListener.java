/*
 * Moves the cursor to the end of an EditText's text whenever it gains focus, so typing continues
 * after the existing input.
 */
package app.tv.ui;

import android.view.View;
import android.widget.EditText;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (view instanceof EditText && hasFocus) {
            EditText editText = (EditText) view;
            CharSequence text = editText.getText();
            // Null text counts as empty and puts the cursor at 0.
            editText.setSelection(text != null ? text.length() : 0);
        }
    }
}
