/*
 * Builds LocalizedRepository from two string resources holding the Google login client
 * credentials, the unqualified OAuthApi and the IO dispatcher.
 */
package app.di;

import app.api.OAuthApi;
import app.repository.LocalizedRepository;
import br.darkflix.darkflixplus.tv.R;
import org.koin.android.ext.koin.ModuleExtKt;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.QualifierKt;

public final class GoogleLoginFactory extends Lambda implements Function2 {
    public static final GoogleLoginFactory INSTANCE = new GoogleLoginFactory();

    public GoogleLoginFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        LocalizedRepository invoke;
        Scope single = (Scope) o;
        ParametersHolder it = (ParametersHolder) o2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Argument order matters: client id, then client secret, then the API, then
        // Dispatchers.IO, which keeps blocking network and disk work off the main thread. Because
        // the binding is a singleton, the resources are read once per Koin application.
        invoke = new LocalizedRepository(ModuleExtKt.androidContext(single).getString(R.string.google_login_client_id), ModuleExtKt.androidContext(single).getString(R.string.google_login_client_secret), (OAuthApi) single.get(Reflection.getOrCreateKotlinClass(OAuthApi.class), null, null), kotlinx.coroutines.Dispatchers.getIO());
        return invoke;
    }
}
