package app.di;

import android.content.Context;
import br.darkflix.darkflixplus.tv.R;
import com.squareup.moshi.Moshi;
import eu.obvano.data.model.Provider;
import id.EnvelopeConverterFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import okhttp3.OkHttpClient;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Builds the Retrofit registered as "Mw": the provider's mwUrl, or the string resource api_mw_base
 * when no provider is known, over the OkHttpClient "Mw" (headers, token refresh, envelope).
 */
public final class MwClientDefinition extends Lambda<Retrofit> implements Function2<Scope, ParametersHolder, Retrofit> {
    public static final MwClientDefinition INSTANCE = new MwClientDefinition();

    public MwClientDefinition() {
        super(2);
    }

    @Override
    public Retrofit invoke(Scope single, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Retrofit.Builder builder = new Retrofit.Builder();
        Provider provider = (Provider) single.getOrNull(Reflection.getOrCreateKotlinClass(Provider.class), null, null);
        String mwBase = provider != null ? provider.mwUrl : null;
        if (mwBase == null) {
            Context context = ModuleExtKt.androidContext(single);
            mwBase = context.getString(R.string.api_mw_base);
        }
        builder.baseUrl(mwBase);
        builder.client((OkHttpClient) single.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), QualifierKt.named("Mw"), null));
        // The envelope converter stays ahead of the Moshi one: every body is read as an envelope.
        builder.addConverterFactory(new EnvelopeConverterFactory());
        builder.addConverterFactory(MoshiConverterFactory.create((Moshi) single.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null)));
        return builder.build();
    }
}
