/*
 * Koin singleton definition that hands out the portal DAO of the AppDatabase found in the scope.
 * Its return type is Object, so the class it is found under comes from the code that registers it;
 * the database is looked up on each invocation.
 */
package app.di;

import eu.obvano.data.database.AppDatabase;
import functions.Function2;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PrimaryDaoDefinition extends Lambda<Object> implements Function2<Scope, ParametersHolder, Object> {
    public static final PrimaryDaoDefinition INSTANCE = new PrimaryDaoDefinition();

    public PrimaryDaoDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Scope scope, ParametersHolder parameters) {
        Scope single = scope;
        ParametersHolder it = parameters;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return ((AppDatabase) single.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null)).portalDao();
    }
}
