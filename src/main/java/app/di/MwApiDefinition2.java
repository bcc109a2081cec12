package app.di;

import android.content.Context;
import id.EnvelopeConverterFactory;

import java.util.ArrayList;

/**
 * Builds the API client whose base address is the string resource api_mw_base. The network client
 * is the one registered under "MwProvider". Any other qualifier would resolve a differently
 * configured client.
 */
public final class MwApiDefinition2 extends se.j_2 implements re.p_2 {
    public static final MwApiDefinition2 INSTANCE = new MwApiDefinition2();

    public MwApiDefinition2() {
        super(2);
    }

    @Override
    public final Object p(Object receiver, Object arguments) {
        sg.b_2 single = (sg.b_2) receiver;
        pg.a_2 it = (pg.a_2) arguments;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        ug.a0_2.b_2 builder = new ug.a0_2.b_2();
        Context mwContext = nb.h_2.b(single);
        builder.a(mwContext.getString(br.darkflix.darkflixplus.tv.R.string.api_mw_base));
        builder.b = (gf.v_2) single.a(null, se.t_2.a(gf.v_2.class), nb.h_2.i("MwProvider"));
        EnvelopeConverterFactory envelopeConverterFactory = new EnvelopeConverterFactory();
        // The list keeps insertion order, so the envelope converter always sits ahead of the
        // serializer-backed one. Keep that order when adding factories.
        ArrayList converterFactories = builder.d;
        converterFactories.add(envelopeConverterFactory);
        yc.e0_2 serializer = (yc.e0_2) single.a(null, se.t_2.a(yc.e0_2.class), null);
        converterFactories.add(new vg.a_2(serializer));
        return builder.b();
    }
}
