/*
 * Koin view-model definition for the Facebook login screen. ItemRepository and SmsRepository are
 * singletons in DataModuleDefinitions, so every FacebookLoginViewModel created here shares the
 * same two repository objects. If either definition is absent, its get throws and no view model is
 * built.
 */
package app.di;

import app.repository.ItemRepository;
import app.repository.SmsRepository;
import app.viewmodel.FacebookLoginViewModel;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import functions.Function2;
import org.koin.core.scope.Scope;

public final class ViewModelFactory2 extends Lambda implements Function2 {
    public static final ViewModelFactory2 INSTANCE = new ViewModelFactory2();

    public ViewModelFactory2() {
        super(2);
    }

    /**
     * Creates a new FacebookLoginViewModel on every call. ItemRepository is passed before
     * SmsRepository, then Dispatchers.getDefault(). Both repositories are looked up by class without a qualifier.
     */
    @Override
    public Object invoke(Object o, Object o2) {
        FacebookLoginViewModel invoke;
        Scope viewModel = (Scope) o;
        ParametersHolder it = (ParametersHolder) o2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        invoke = new FacebookLoginViewModel((ItemRepository) viewModel.get(Reflection.getOrCreateKotlinClass(ItemRepository.class), null, null), (SmsRepository) viewModel.get(Reflection.getOrCreateKotlinClass(SmsRepository.class), null, null), kotlinx.coroutines.Dispatchers.getDefault());
        return invoke;
    }
}
