/*
 * Hands out the profile DAO of the AppDatabase bound in the Koin scope; the request's parameters
 * go unread.
 */
package app.di;

import eu.obvano.data.database.AppDatabase;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ProvideProfileDao extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final ProvideProfileDao INSTANCE = new ProvideProfileDao();

    public ProvideProfileDao() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        Scope single = (Scope) scope;
        ParametersHolder it = (ParametersHolder) args;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        // The database lookup runs on each call of this builder, so it throws if no AppDatabase is
        // bound.
        return ((AppDatabase) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null)).profileDao();
    }
}
