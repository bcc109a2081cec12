/*
 * Exposes the AppDatabase's analyticsDao as a standalone value, resolving the database from the
 * scope's unqualified AppDatabase binding, which Koin requires to exist.
 */
package app.di;

import eu.obvano.data.database.AppDatabase;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import re.Function2;
import org.koin.core.scope.Scope;

public final class WatchHistoryDaoDefinition extends Lambda implements Function2 {

	public static final WatchHistoryDaoDefinition INSTANCE = new WatchHistoryDaoDefinition();

	public WatchHistoryDaoDefinition() {
		super(2);
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		Scope single = (Scope) o;
		Intrinsics.checkNotNullParameter(single, "$this$single");
		Intrinsics.checkNotNullParameter((ParametersHolder) o1, "it");
		// The value returned is what analyticsDao yields; this class's name plays no part in which
		// DAO is chosen.
		return ((AppDatabase) single.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null)).analyticsDao();
	}


}
