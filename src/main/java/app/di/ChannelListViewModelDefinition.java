/*
 * Builds a GoogleLoginViewModel from the scope's unqualified LocalizedRepository and SmsRepository
 * bindings plus the Default dispatcher; the ParametersHolder is cast and checked but never read.
 */
package app.di;

import app.repository.LocalizedRepository;
import app.repository.SmsRepository;
import app.viewmodel.GoogleLoginViewModel;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import re.Function2;
import org.koin.core.scope.Scope;

public final class ChannelListViewModelDefinition extends Lambda implements Function2 {

	public static final ChannelListViewModelDefinition INSTANCE = new ChannelListViewModelDefinition();

	public ChannelListViewModelDefinition() {
		super(2);
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		Scope viewModel = (Scope) o;
		Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
		Intrinsics.checkNotNullParameter((ParametersHolder) o1, "it");
		// Both repositories are resolved in argument order before the constructor runs, so a
		// missing binding makes Koin throw here and no view model is built; whether each get
		// returns a shared or new instance depends on how that type is registered.
		return new GoogleLoginViewModel((LocalizedRepository) viewModel.get(Reflection.getOrCreateKotlinClass(LocalizedRepository.class), null, null), (SmsRepository) viewModel.get(Reflection.getOrCreateKotlinClass(SmsRepository.class), null, null), Dispatchers.getDefault());
	}


}
