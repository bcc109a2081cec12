package app.di;

import androidx.appcompat.widget.d1_2;
import api.AppApi;
import functions.Function2;
import internal.Lambda;
import internal.Reflection;
import parameter.DefinitionParameters;
import qualifier.StringQualifier;
import rest.Retrofit;
import scope.Scope;

public final class ApiSourceDefinition extends Lambda implements Function2<Scope, DefinitionParameters, AppApi> {
    public static final ApiSourceDefinition INSTANCE = new ApiSourceDefinition();

    public ApiSourceDefinition() {
        super(2);
    }

    @Override
    public final AppApi invoke(Scope scope, DefinitionParameters parameters) {
        Scope single = scope;
        StringQualifier qualifier = d1_2.k(single, "$this$single", parameters, "it", "Mw");
        return (AppApi) ((Retrofit) single.get(null, Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier)).create(AppApi.class);
    }
}
