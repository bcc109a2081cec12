/*
 * Builds one GuidedActionModel carrying the label_change string resource id, as a Kotlin Function0
 * lambda; ProviderViewModel invokes the shared INSTANCE once, storing changeProviderItem.
 */
package app.viewmodel;

import app.model.rows.GuidedActionModel;

public final class ChangeProviderItem extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ChangeProviderItem INSTANCE = new ChangeProviderItem();

    public ChangeProviderItem() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new GuidedActionModel(null, 0, 2L, 0, false, true, Integer.valueOf(br.darkflix.darkflixplus.tv.R.string.label_change), 183);
    }
}
