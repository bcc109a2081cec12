package u8;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

/**
 * The shrunk name under which a first-commit widget reads a color state list attribute; forwards
 * to Material's MaterialResources.
 */
public final class c_2 {

    private c_2() {
    }

    // MaterialResources.getColorStateList(context, attributes, index)
    public static ColorStateList a(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
