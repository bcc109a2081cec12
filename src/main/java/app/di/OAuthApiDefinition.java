/*
 * Koin definition: invoke reads the base from a string resource via the Android context, resolves
 * the OkHttpClient qualified "GoogleApis" and the shared unqualified Moshi, and assembles a new
 * Retrofit. The parameters holder is unused.
 */
package app.di;

import android.content.Context;
import br.darkflix.darkflixplus.tv.R;
import com.squareup.moshi.Moshi;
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
 * Builds the Retrofit registered as "GoogleApis" for the OAuth device-code flow. Its base is the
 * string resource api_google_base; the answers are plain JSON, so there is no envelope converter.
 */
public final class OAuthApiDefinition extends Lambda<Retrofit> implements Function2<Scope, ParametersHolder, Retrofit> {
    public static final OAuthApiDefinition INSTANCE = new OAuthApiDefinition();

    public OAuthApiDefinition() {
        super(2);
    }

    @Override
    public Retrofit invoke(Scope single, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Retrofit.Builder builder = new Retrofit.Builder();
        Context context = ModuleExtKt.androidContext(single);
        // Retrofit's baseUrl throws when the path lacks a trailing slash, so the resource must end
        // in one for this definition to resolve.
        builder.baseUrl(context.getString(R.string.api_google_base));
        // This is the same client qualifier as the Retrofit built in MwGraphApiDefinition, so both
        // share one OkHttpClient definition and whatever it is configured with.
        builder.client((OkHttpClient) single.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), QualifierKt.named("GoogleApis"), null));
        builder.addConverterFactory(MoshiConverterFactory.create((Moshi) single.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null)));
        return builder.build();
    }
}
