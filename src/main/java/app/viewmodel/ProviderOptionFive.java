/*
 * Builds one GuidedActionModel with no string resource, as a Function0 lambda; ProviderViewModel
 * invokes INSTANCE once, storing providerOptionFive, also exposed as dividerItem.
 */
package app.viewmodel;

import app.model.rows.GuidedActionModel;

public final class ProviderOptionFive extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ProviderOptionFive INSTANCE = new ProviderOptionFive();

    public ProviderOptionFive() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new GuidedActionModel(null, 0, 5L, 0, false, false, null, 503);
    }
}
