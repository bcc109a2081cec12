/*
 * Builds one GuidedActionModel for the label_provider string resource, passing the same text input
 * type, plain text with suggestions turned off, twice; ProviderViewModel invokes the shared
 * INSTANCE once, storing providerNameItem.
 */
package app.viewmodel;

import android.text.InputType;
import app.model.rows.GuidedActionModel;

public final class ProviderNameItem extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ProviderNameItem INSTANCE = new ProviderNameItem();

    public ProviderNameItem() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new GuidedActionModel(Integer.valueOf(br.darkflix.darkflixplus.tv.R.string.label_provider), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, 1L, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, true, true, null, 385);
    }
}
