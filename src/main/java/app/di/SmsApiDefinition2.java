package app.di;

import eu.obvano.data.model.Provider;
import id.EnvelopeConverterFactory;

import java.util.ArrayList;

public final class SmsApiDefinition2 extends se.j_2 implements re.p_2 {
    public static final SmsApiDefinition2 INSTANCE = new SmsApiDefinition2();

    public SmsApiDefinition2() {
        super(2);
    }

    @Override
    public final Object p(Object receiver, Object arguments) {
        sg.b_2 single = (sg.b_2) receiver;
        pg.a_2 it = (pg.a_2) arguments;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        ug.a0_2.b_2 builder = new ug.a0_2.b_2();
        // The base address comes from the resolved Provider's smsBaseUrl, so Provider must be
        // resolvable first. The network client is the one qualified "Sms".
        builder.a(((Provider) single.a(null, se.t_2.a(Provider.class), null)).smsBaseUrl);
        builder.b = (gf.v_2) single.a(null, se.t_2.a(gf.v_2.class), nb.h_2.i("Sms"));
        EnvelopeConverterFactory envelopeConverterFactory = new EnvelopeConverterFactory();
        ArrayList converterFactories = builder.d;
        converterFactories.add(envelopeConverterFactory);
        yc.e0_2 serializer = (yc.e0_2) single.a(null, se.t_2.a(yc.e0_2.class), null);
        converterFactories.add(new vg.a_2(serializer));
        return builder.b();
    }
}
