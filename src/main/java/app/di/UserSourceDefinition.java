/*
 * Koin definition that turns the Retrofit registered as Mw into a ChannelApi proxy. Registered as
 * a singleton in AppModuleDefinitions, so ChannelApi shares that Retrofit and is created once.
 */
package app.di;

import app.api.ChannelApi;
import functions.Function2;
import internal.Lambda;
import internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import retrofit2.Retrofit;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.QualifierKt;

public final class UserSourceDefinition extends Lambda<ChannelApi> implements Function2<Scope, ParametersHolder, ChannelApi> {
    public static final UserSourceDefinition INSTANCE = new UserSourceDefinition();

    public UserSourceDefinition() {
        super(2);
    }

    @Override
    public final ChannelApi invoke(Scope scope, ParametersHolder parameters) {
        Scope single = scope;
        StringQualifier qualifier = QualifierKt.named("Mw");
        return (ChannelApi) ((Retrofit) single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null)).create(ChannelApi.class);
    }
}
