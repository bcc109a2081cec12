package app.ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import br.darkflix.darkflixplus.tv.R;

import androidx.core.widget.CompoundButtonCompat;

import s8.k_2;

import u8.c_2;

public final class MaterialRadioButton extends AppCompatRadioButton {
    public static final int[][] CHECKED_STATES;
    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    static {
        // Row order matters: row i is paired with colors[i] in getMaterialThemeColorsTintList, so
        // enabled-checked comes first and both disabled rows come last.
        CHECKED_STATES = new int[][]{{android.R.attr.state_enabled, android.R.attr.state_checked},
                {android.R.attr.state_enabled, -android.R.attr.state_checked},
                {-android.R.attr.state_enabled, android.R.attr.state_checked},
                {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    }

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        super(b9.a_2.a(context, attributeSet, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attributeSet);
        // Attributes are read from the view's own context rather than the one passed in.
        context = this.getContext();
        int[] attrs = i7.a_2.y;
        int defStyleAttr = R.attr.radioButtonStyle;
        int defStyleRes = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
        TypedArray typedArray = k_2.d(context, attributeSet, attrs, defStyleAttr, defStyleRes);
        // Index 0 is read only when present, so a style without it leaves the compound button
        // untouched here.
        if (typedArray.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(this, c_2.a(context, typedArray, 0));
        }
        // Index 1 defaults to false when the attribute is absent.
        this.useMaterialThemeColors = typedArray.getBoolean(1, false);
        typedArray.recycle();
    }

    /**
     * Built once and cached, so later theme changes do not rebuild it. Each index of colors must
     * line up with the same row of CHECKED_STATES.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialThemeTintList == null) {
            int colorControlActivated = i7.a_2.t(this, R.attr.colorControlActivated);
            int colorOnSurface = i7.a_2.t(this, R.attr.colorOnSurface);
            int colorSurface = i7.a_2.t(this, R.attr.colorSurface);
            int[] colors = new int[4];
            colors[0] = i7.a_2.B(1.0f, colorSurface, colorControlActivated);
            colors[1] = i7.a_2.B(0.54f, colorSurface, colorOnSurface);
            colors[2] = i7.a_2.B(0.38f, colorSurface, colorOnSurface);
            colors[3] = i7.a_2.B(0.38f, colorSurface, colorOnSurface);
            this.materialThemeTintList = new ColorStateList(CHECKED_STATES, colors);
        }
        return this.materialThemeTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme list is applied only when the flag is on and b_2.a_2.a(this) yields null.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            this.setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, this.getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off keeps the cached list, so turning it back on reuses it.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
