package app.di;

import androidx.appcompat.widget.d1_2;
import api.ChannelApi;
import functions.Function2;
import internal.Lambda;
import internal.Reflection;
import parameter.DefinitionParameters;
import qualifier.StringQualifier;
import rest.Retrofit;
import scope.Scope;

public final class UserSourceDefinition extends Lambda implements Function2<Scope, DefinitionParameters, ChannelApi> {
    public static final UserSourceDefinition INSTANCE = new UserSourceDefinition();

    public UserSourceDefinition() {
        super(2);
    }

    @Override
    public final ChannelApi invoke(Scope scope, DefinitionParameters parameters) {
        Scope single = scope;
        StringQualifier qualifier = d1_2.k(single, "$this$single", parameters, "it", "Mw");
        return (ChannelApi) ((Retrofit) single.get(null, Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier)).create(ChannelApi.class);
    }
}
