/*
 * Builds a SyncTask from the scope's unqualified NotificationDao2 binding and the IO dispatcher;
 * SessionRepositoryResolver later resolves a SyncTask lazily, and the ParametersHolder is only
 * cast and checked.
 */
package app.di;

import app.epg.NotificationDao2;
import app.repository.SyncTask;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import re.Function2;
import org.koin.core.scope.Scope;

public final class SessionRepositoryDefinition extends Lambda implements Function2 {

	public static final SessionRepositoryDefinition INSTANCE = new SessionRepositoryDefinition();

	public SessionRepositoryDefinition() {
		super(2);
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		Scope single = (Scope) o;
		Intrinsics.checkNotNullParameter(single, "$this$single");
		Intrinsics.checkNotNullParameter((ParametersHolder) o1, "it");
		// Koin throws if NotificationDao2 is not bound, before any SyncTask is constructed.
		return new SyncTask((NotificationDao2) single.get(Reflection.getOrCreateKotlinClass(NotificationDao2.class), null, null), Dispatchers.getIO());
	}


}
