package app.di;

import app.epg.NotificationDao;
import app.repository.LoggerRepository;
import analytics.DeviceIdentity;
import gd.ContentApi;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import pg.ParametersHolder;
import re.Function2;
import sg.Scope;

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

		NotificationDao notificationDao = (NotificationDao) single.get(null, Reflection.getOrCreateKotlinClass(NotificationDao.class), null);
		DeviceIdentity deviceIdentity = (DeviceIdentity) single.get(null, Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null);
		ContentApi contentApi = (ContentApi) single.get(null, Reflection.getOrCreateKotlinClass(ContentApi.class), null);
		CoroutineDispatcher dispatcher = Dispatchers.getIO();
		return new LoggerRepository(notificationDao, deviceIdentity, contentApi, dispatcher);
	}


}
