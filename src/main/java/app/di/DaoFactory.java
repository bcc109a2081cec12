/*
 * Resolves the unqualified AppDatabase from the scope and returns its dao(). Koin throws if
 * AppDatabase has no definition, so that definition must be loaded in the same application.
 */
package app.di;

import eu.obvano.data.database.AppDatabase;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import functions.Function2;
import org.koin.core.scope.Scope;

public final class DaoFactory extends Lambda implements Function2 {
    public static final DaoFactory INSTANCE = new DaoFactory();

    public DaoFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Object invoke;
        Scope single = (Scope) o;
        ParametersHolder it = (ParametersHolder) o2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        invoke = ((AppDatabase) single.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null)).dao();
        return invoke;
    }
}
