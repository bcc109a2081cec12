package app.di;

import eu.obvano.data.database.AppDatabase;
import functions.Function2;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import parameter.DefinitionParameters;
import scope.Scope;

public final class PrimaryDaoDefinition extends Lambda implements Function2<Scope, DefinitionParameters, Object> {
    public static final PrimaryDaoDefinition INSTANCE = new PrimaryDaoDefinition();

    public PrimaryDaoDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Scope scope, DefinitionParameters parameters) {
        Scope single = scope;
        DefinitionParameters it = parameters;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return ((AppDatabase) single.get(null, Reflection.getOrCreateKotlinClass(AppDatabase.class), null)).primaryDao();
    }
}
