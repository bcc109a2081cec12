package app.di;

import api.OAuthApi;
import app.repository.LocalizedRepository;
import br.darkflix.darkflixplus.tv.R;
import helpers.ContextHelper;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import parameters.ParametersHolder;
import functions.Function2;
import scopes.Scope;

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
        // Client id comes before client secret, and both are read from app resources when this
        // single is created. OAuthApi and the Android context are resolved from the same scope.
        invoke = new LocalizedRepository(ContextHelper.androidContext(single).getString(R.string.google_login_client_id), ContextHelper.androidContext(single).getString(R.string.google_login_client_secret), (OAuthApi) single.a(null, Reflection.getOrCreateKotlinClass(OAuthApi.class), null), kotlinx.coroutines.l0_2.b);
        return invoke;
    }
}
