package b9;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/**
 * The shrunk name under which a first-commit widget wraps its context in the Material theme
 * overlay; forwards to MaterialThemeOverlay.
 */
public final class a_2 {

    private a_2() {
    }

    // MaterialThemeOverlay.wrap(context, set, defStyleAttr, defStyleRes)
    public static Context a(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        return MaterialThemeOverlay.wrap(context, set, defStyleAttr, defStyleRes);
    }
}
