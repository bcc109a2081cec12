package app.di;

import app.repository.ChannelCategoryRepository;
import app.viewmodel.CategoriesViewModel;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import parameters.ParametersHolder;
import functions.Function2;
import scopes.Scope;

public final class ViewModelFactory extends Lambda implements Function2 {
    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    public ViewModelFactory() {
        super(2);
    }

    /**
     * Creates a new CategoriesViewModel on every call. ChannelCategoryRepository is looked up by
     * class without a qualifier, so DataModuleDefinitions must keep an unqualified declaration for
     * it.
     */
    @Override
    public Object invoke(Object o, Object o2) {
        CategoriesViewModel invoke;
        Scope viewModel = (Scope) o;
        ParametersHolder it = (ParametersHolder) o2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        invoke = new CategoriesViewModel((ChannelCategoryRepository) viewModel.a(null, Reflection.getOrCreateKotlinClass(ChannelCategoryRepository.class), null), kotlinx.coroutines.l0_2.a);
        return invoke;
    }
}
