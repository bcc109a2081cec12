/*
 * Builds a DeviceRegionViewModel whose first argument comes from the caller's parameters, with
 * ChannelRepository and ChannelRepository2 from the scope and the Default dispatcher.
 */
package app.di;

import app.repository.ChannelRepository;
import app.repository.ChannelRepository2;
import app.viewmodel.DeviceRegionViewModel;
import app.util.Utils;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import re.Function2;
import org.koin.core.scope.Scope;

public final class DetailViewModelDefinition extends Lambda implements Function2 {

	public static final DetailViewModelDefinition INSTANCE = new DetailViewModelDefinition();

	public DetailViewModelDefinition() {
		super(2);
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		Scope viewModel = (Scope) o;
		// Utils.resolveService receives the scope, the parameters, String.class and index 0; its
		// result is cast to String, so whatever it yields for index 0 must be a String or null.
		String parameter = (String) Utils.resolveService(viewModel, "$this$viewModel", (ParametersHolder) o1, "<name for destructuring parameter 0>", String.class, 0);
		// The caller-supplied String is passed first, ahead of the two repositories resolved from
		// the unqualified bindings.
		return new DeviceRegionViewModel(parameter, (ChannelRepository) viewModel.get(Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null), (ChannelRepository2) viewModel.get(Reflection.getOrCreateKotlinClass(ChannelRepository2.class), null, null), Dispatchers.getDefault());
	}


}
