/*
 * A progress bar tinted once at construction with the current provider's color from
 * ProviderManager's shared instance, applied to both the indeterminate and progress tints. With no
 * provider or no color the default tints remain.
 */
package eu.obvano.tv.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import eu.obvano.data.model.Provider;
import eu.obvano.tv.utils.ProviderManager;

import internal.Intrinsics;

public final class ProviderTintedProgressBar extends ProgressBar {
    public ProviderTintedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.f(context, "context");
        Intrinsics.f(attrs, "attrs");

        Integer color = null;
        // In the layout editor the manager is skipped, so the preview renders with default tints
        // instead of throwing on an unassigned shared instance.
        if (!isInEditMode()) {
            ProviderManager providerManager = ProviderManager.shared;
            if (providerManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shared");
                throw null;
            }
            Provider provider = (Provider) providerManager.providerFlow.getValue();
            if (provider != null) {
                color = provider.color;
            }
        }

        if (color != null) {
            setIndeterminateTintList(ColorStateList.valueOf(color));
            setProgressTintList(ColorStateList.valueOf(color));
        }
    }
}
