/*
 * Koin singleton definition that builds an ItemRepository from three inputs: an access-token
 * string read from the app's resources, the FacebookApi singleton, and the IO dispatcher for its
 * background work.
 */
package app.di;

import app.api.FacebookApi;
import functions.Function2;
import org.koin.android.ext.koin.ModuleExtKt;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import app.repository.ItemRepository;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.QualifierKt;

public final class FacebookTokenDefinition extends Lambda<ItemRepository> implements Function2<Scope, ParametersHolder, ItemRepository> {
    public static final FacebookTokenDefinition INSTANCE = new FacebookTokenDefinition();

    public FacebookTokenDefinition() {
        super(2);
    }

    @Override
    public final ItemRepository invoke(Scope scope, ParametersHolder parameters) {
        Scope single = scope;
        ParametersHolder it = parameters;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The string is read through the Android context of the running Koin app, and resolving
        // FacebookApi here creates that singleton first if nothing has asked for it yet.
        return new ItemRepository(ModuleExtKt.androidContext(single).getString(br.darkflix.darkflixplus.tv.R.string.facebook_access_token), (FacebookApi) single.get(Reflection.getOrCreateKotlinClass(FacebookApi.class), null, null), Dispatchers.getIO());
    }
}
