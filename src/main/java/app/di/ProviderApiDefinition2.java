package app.di;

import id.EnvelopeConverterFactory;

import java.util.ArrayList;

public final class ProviderApiDefinition2 extends se.j_2 implements re.p_2 {
    public static final ProviderApiDefinition2 INSTANCE = new ProviderApiDefinition2();

    public ProviderApiDefinition2() {
        super(2);
    }

    @Override
    public final Object p(Object receiver, Object arguments) {
        sg.b_2 single = (sg.b_2) receiver;
        pg.a_2 it = (pg.a_2) arguments;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        ug.a0_2.b_2 builder = new ug.a0_2.b_2();
        // Unlike the other clients, this one uses a fixed base address. The network client is the
        // one qualified "Provider", and converter order matches the other API clients.
        builder.a("https://provider.example/");
        builder.b = (gf.v_2) single.a(null, se.t_2.a(gf.v_2.class), nb.h_2.i("Provider"));
        EnvelopeConverterFactory envelopeConverterFactory = new EnvelopeConverterFactory();
        ArrayList converterFactories = builder.d;
        converterFactories.add(envelopeConverterFactory);
        yc.e0_2 serializer = (yc.e0_2) single.a(null, se.t_2.a(yc.e0_2.class), null);
        converterFactories.add(new vg.a_2(serializer));
        return builder.b();
    }
}
