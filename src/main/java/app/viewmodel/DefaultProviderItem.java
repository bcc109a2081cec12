/*
 * Builds one GuidedActionModel carrying the label_default_provider string resource id, as a Kotlin
 * Function0 lambda; ProviderViewModel invokes the shared INSTANCE once, storing
 * defaultProviderItem.
 */
package app.viewmodel;

import app.model.rows.GuidedActionModel;

public final class DefaultProviderItem extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final DefaultProviderItem INSTANCE = new DefaultProviderItem();

    public DefaultProviderItem() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new GuidedActionModel(null, 0, 3L, 0, false, true,
                Integer.valueOf(br.darkflix.darkflixplus.tv.R.string.label_default_provider), 183);
    }
}
