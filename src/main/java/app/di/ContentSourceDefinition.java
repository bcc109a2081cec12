/*
 * Koin definition that builds the CategoryApi service. It resolves the Retrofit registered under
 * the name Mw, with no parameters, and returns the proxy Retrofit creates for the CategoryApi
 * interface; AppModuleDefinitions registers it as a singleton, so this runs once.
 */
package app.di;

import app.api.CategoryApi;
import functions.Function2;
import internal.Lambda;
import internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import retrofit2.Retrofit;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.QualifierKt;

public final class ContentSourceDefinition extends Lambda<CategoryApi> implements Function2<Scope, ParametersHolder, CategoryApi> {
    public static final ContentSourceDefinition INSTANCE = new ContentSourceDefinition();

    public ContentSourceDefinition() {
        super(2);
    }

    @Override
    public final CategoryApi invoke(Scope scope, ParametersHolder parameters) {
        Scope single = scope;
        StringQualifier qualifier = QualifierKt.named("Mw");
        return (CategoryApi) ((Retrofit) single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null)).create(CategoryApi.class);
    }
}
