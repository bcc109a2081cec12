package app.di;

import androidx.appcompat.widget.d1_2;
import api.CategoryApi;
import functions.Function2;
import internal.Lambda;
import internal.Reflection;
import parameter.DefinitionParameters;
import qualifier.StringQualifier;
import rest.Retrofit;
import scope.Scope;

public final class ContentSourceDefinition extends Lambda implements Function2<Scope, DefinitionParameters, CategoryApi> {
    public static final ContentSourceDefinition INSTANCE = new ContentSourceDefinition();

    public ContentSourceDefinition() {
        super(2);
    }

    @Override
    public final CategoryApi invoke(Scope scope, DefinitionParameters parameters) {
        Scope single = scope;
        StringQualifier qualifier = d1_2.k(single, "$this$single", parameters, "it", "Mw");
        return (CategoryApi) ((Retrofit) single.get(null, Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier)).create(CategoryApi.class);
    }
}
