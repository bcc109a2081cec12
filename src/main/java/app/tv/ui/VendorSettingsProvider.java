/*
 * Deferred Koin parameter supplier that yields the player type and the vendor's id as an injection
 * parameter list when invoked.
 */
package app.tv.ui;

import eu.obvano.data.model.PlayerType;

import eu.obvano.data.model.Vendor;
import org.koin.core.parameter.ParametersHolderKt;

public final class VendorSettingsProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final PlayerType source;
    public final Vendor vendor;

    public VendorSettingsProvider(PlayerType source, Vendor vendor2) {
        super(0);
        this.source = source;
        this.vendor = vendor2;
    }

    @Override
    public final Object invoke() {
        // vendor.id is read on each invoke, not at construction, and the two values are passed in
        // this order.
        return ParametersHolderKt.parametersOf(this.source, this.vendor.id);
    }
}
