package app.tv.ui;

import app.model.Source;

import eu.obvano.data.model.Vendor;

public final class VendorSettingsProvider extends se.j_2 implements re.a_2 {
    public final Source source;
    public final Vendor vendor;

    public VendorSettingsProvider(Source source, Vendor vendor2) {
        super(0);
        this.source = source;
        this.vendor = vendor2;
    }

    @Override
    public final Object r() {
        return r9.b_2.d0(this.source, this.vendor.id);
    }
}
