/*
 * Builds a LoggerRepository from the scope's unqualified NotificationDao, DeviceIdentity and
 * ContentApi bindings plus the IO dispatcher; ContentApiDefinition builds one ContentApi, and the
 * ParametersHolder is only cast and checked.
 */
package app.di;

import app.epg.NotificationDao;
import app.repository.LoggerRepository;
import analytics.DeviceIdentity;
import app.api.ContentApi;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import re.Function2;
import org.koin.core.scope.Scope;

public final class ProfileRepositoryDefinition extends Lambda implements Function2 {

	public static final ProfileRepositoryDefinition INSTANCE = new ProfileRepositoryDefinition();

	public ProfileRepositoryDefinition() {
		super(2);
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		Scope single = (Scope) o;
		ParametersHolder it = (ParametersHolder) o1;
		Intrinsics.checkNotNullParameter(single, "$this$single");
		Intrinsics.checkNotNullParameter(it, "it");

		// Dependencies are resolved one per line in constructor order, so a missing binding stops
		// construction at that line and later lookups are never made.
		NotificationDao notificationDao = (NotificationDao) single.get(Reflection.getOrCreateKotlinClass(NotificationDao.class), null, null);
		DeviceIdentity deviceIdentity = (DeviceIdentity) single.get(Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null, null);
		ContentApi contentApi = (ContentApi) single.get(Reflection.getOrCreateKotlinClass(ContentApi.class), null, null);
		// The IO dispatcher is passed last, matching the constructor's argument order.
		CoroutineDispatcher dispatcher = Dispatchers.getIO();
		return new LoggerRepository(notificationDao, deviceIdentity, contentApi, dispatcher);
	}


}
