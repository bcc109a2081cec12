package s8;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.internal.ThemeEnforcement;

/**
 * The shrunk name under which a first-commit widget reads its styled attributes with Material's
 * theme checks; forwards to ThemeEnforcement.
 */
public final class k_2 {

    private k_2() {
    }

    // ThemeEnforcement.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes)
    public static TypedArray d(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return ThemeEnforcement.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes);
    }
}
