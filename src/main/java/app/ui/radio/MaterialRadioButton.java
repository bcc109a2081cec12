/*
 * A radio button that can tint its button with colors taken from the current theme. The
 * constructor wraps the context in the material theme overlay, applies a tint from XML when one is
 * set and reads the useMaterialThemeColors flag; onAttachedToWindow then applies the theme tint
 * when the flag is on and no tint is set, and setUseMaterialThemeColors switches it on or off
 * later. The theme tint list is built on first use and cached in materialThemeTintList.
 */
package app.ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import br.darkflix.darkflixplus.tv.R;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * A ColorStateList uses the first state set that matches, so entry i here pairs with colors[i]
     * in getMaterialThemeColorsTintList; a negative id means that state must be absent.
     */
    public static final int[][] CHECKED_STATES;
    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    static {
        CHECKED_STATES = new int[][]{{android.R.attr.state_enabled, android.R.attr.state_checked},
                {android.R.attr.state_enabled, -android.R.attr.state_checked},
                {-android.R.attr.state_enabled, android.R.attr.state_checked},
                {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    }

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        super(MaterialThemeOverlay.wrap(context, attributeSet, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attributeSet);
        // Attributes are read through the wrapped context from getContext, so values from the
        // theme overlay apply.
        context = this.getContext();
        int[] attrs = com.google.android.material.R.styleable.MaterialRadioButton;
        int defStyleAttr = R.attr.radioButtonStyle;
        int defStyleRes = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
        TypedArray typedArray = ThemeEnforcement.obtainStyledAttributes(context, attributeSet, attrs, defStyleAttr, defStyleRes);
        // Index 0 of the MaterialRadioButton styleable gives an explicit tint and index 1 the
        // flag, defaulting to false; the TypedArray is recycled only after the last read.
        if (typedArray.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context, typedArray, 0));
        }
        this.useMaterialThemeColors = typedArray.getBoolean(1, false);
        typedArray.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and then reused, so theme changes after the first call are not reflected in
        // the returned list.
        if (this.materialThemeTintList == null) {
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            int[] colors = new int[4];
            // Checked and enabled uses colorControlActivated at full strength; unchecked and
            // enabled uses colorOnSurface at 54% over colorSurface; both disabled states use
            // colorOnSurface at 38% over colorSurface.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            this.materialThemeTintList = new ColorStateList(CHECKED_STATES, colors);
        }
        return this.materialThemeTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme list is applied only when the flag is on and the button has no tint list of
        // its own.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            this.setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, this.getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears any button tint, including one applied from XML in the
            // constructor.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
