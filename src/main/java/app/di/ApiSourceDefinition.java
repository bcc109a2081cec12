/*
 * Koin definition that produces the AppApi service. On first lookup it fetches the Retrofit
 * registered under the name Mw from the calling scope and asks it to create an AppApi
 * implementation, so AppApi shares that Retrofit's client and settings.
 */
package app.di;

import app.api.AppApi;
import functions.Function2;
import internal.Lambda;
import internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import retrofit2.Retrofit;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.QualifierKt;

public final class ApiSourceDefinition extends Lambda<AppApi> implements Function2<Scope, ParametersHolder, AppApi> {
    public static final ApiSourceDefinition INSTANCE = new ApiSourceDefinition();

    public ApiSourceDefinition() {
        super(2);
    }

    @Override
    public final AppApi invoke(Scope scope, ParametersHolder parameters) {
        Scope single = scope;
        StringQualifier qualifier = QualifierKt.named("Mw");
        return (AppApi) ((Retrofit) single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null)).create(AppApi.class);
    }
}
