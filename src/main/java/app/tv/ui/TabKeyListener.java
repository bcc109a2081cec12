/*
 * Consumes Tab key events (key code 61, KeyEvent.KEYCODE_TAB) on both press and release, and
 * leaves other keys to the view's normal handling.
 */
package app.tv.ui;

import android.view.KeyEvent;
import android.view.View;

public final class TabKeyListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        return (keyCode == 61);
    }
}
