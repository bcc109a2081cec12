/*
 * Builds one GuidedActionModel with no string resource, as a Function0 lambda; ProviderViewModel
 * invokes INSTANCE once, storing providerOptionFour, also exposed as processingItem.
 */
package app.viewmodel;

import app.model.rows.GuidedActionModel;

public final class ProviderOptionFour extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ProviderOptionFour INSTANCE = new ProviderOptionFour();

    public ProviderOptionFour() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new GuidedActionModel(null, 0, 4L, 0, false, false, null, 503);
    }
}
