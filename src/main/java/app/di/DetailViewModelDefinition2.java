/*
 * Resolves the SectionRepository from the scope and builds the view model with the default
 * dispatcher.
 */
package app.di;

import app.repository.SectionRepository;
import app.viewmodel.ProviderViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a ProviderViewModel over the SectionRepository single.
 */
public final class DetailViewModelDefinition2 extends Lambda<ProviderViewModel> implements Function2<Scope, ParametersHolder, ProviderViewModel> {
    public static final DetailViewModelDefinition2 INSTANCE = new DetailViewModelDefinition2();

    public DetailViewModelDefinition2() {
        super(2);
    }

    @Override
    public ProviderViewModel invoke(Scope viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Dispatchers.getDefault() is the pool meant for CPU-bound work, as opposed to the IO pool
        // given to the VOD repository. SectionRepository is resolved by type with no qualifier.
        return new ProviderViewModel((SectionRepository) viewModel.get(Reflection.getOrCreateKotlinClass(SectionRepository.class), null, null), Dispatchers.getDefault());
    }
}
