/*
 * Koin view-model definition for channel categories. Each call creates a
 * ChannelCategoriesViewModel from the singleton ChannelCategoryRepository in DataModuleDefinitions
 * and the Default dispatcher, so every such view model shares one repository object. A missing
 * repository definition makes the lookup throw before construction.
 */
package app.di;

import app.repository.ChannelCategoryRepository;
import app.viewmodel.ChannelCategoriesViewModel;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import functions.Function2;
import org.koin.core.scope.Scope;

public final class ViewModelFactory extends Lambda implements Function2 {
    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    public ViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        ChannelCategoriesViewModel invoke;
        Scope viewModel = (Scope) o;
        ParametersHolder it = (ParametersHolder) o2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        invoke = new ChannelCategoriesViewModel((ChannelCategoryRepository) viewModel.get(Reflection.getOrCreateKotlinClass(ChannelCategoryRepository.class), null, null), kotlinx.coroutines.Dispatchers.getDefault());
        return invoke;
    }
}
