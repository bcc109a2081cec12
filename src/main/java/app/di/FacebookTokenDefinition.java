package app.di;

import api.FacebookApi;
import functions.Function2;
import injection.KoinUtils;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.l0_2;
import parameter.DefinitionParameters;
import repository.ItemRepository2;
import scope.Scope;

public final class FacebookTokenDefinition extends Lambda implements Function2<Scope, DefinitionParameters, ItemRepository2> {
    public static final FacebookTokenDefinition INSTANCE = new FacebookTokenDefinition();

    public FacebookTokenDefinition() {
        super(2);
    }

    @Override
    public final ItemRepository2 invoke(Scope scope, DefinitionParameters parameters) {
        Scope single = scope;
        DefinitionParameters it = parameters;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ItemRepository2(KoinUtils.androidContext(single).getString(br.darkflix.darkflixplus.tv.R.string.facebook_access_token), (FacebookApi) single.get(null, Reflection.getOrCreateKotlinClass(FacebookApi.class), null), l0_2.b);
    }
}
