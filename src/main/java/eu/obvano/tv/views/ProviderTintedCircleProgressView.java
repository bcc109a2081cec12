/*
 * A circle progress view whose stroke color is taken, once at construction, from the provider held
 * by ProviderManager's shared instance. It throws if that instance is unassigned; with no provider
 * or no color it keeps the stroke color from its parent.
 */
package eu.obvano.tv.views;

import android.content.Context;
import android.util.AttributeSet;

import cards.CircleProgressView;

import eu.obvano.data.model.Provider;
import eu.obvano.tv.utils.ProviderManager;

import internal.Intrinsics;

public final class ProviderTintedCircleProgressView extends CircleProgressView {
    public ProviderTintedCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.f(context, "context");
        Intrinsics.f(attrs, "attrs");

        Integer color = null;
        ProviderManager providerManager = ProviderManager.shared;
        if (providerManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shared");
            throw null;
        }
        Provider provider = (Provider) providerManager.providerFlow.getValue();
        if (provider != null) {
            color = provider.color;
        }

        if (color != null) {
            setStrokeColor(color);
        }
    }
}
