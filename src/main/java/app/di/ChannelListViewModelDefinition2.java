/*
 * Koin viewModel definition that builds the ProgramGuideViewModel from the channel, event and
 * vendor repositories in the calling scope. Both arguments are null-checked, the parameters are
 * not read, and the model gets the Default dispatcher.
 */
package app.di;

import app.repository.ChannelRepository;
import app.repository.EventRepository;
import app.repository.VendorRepository;
import app.viewmodel.ProgramGuideViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ChannelListViewModelDefinition2 extends Lambda<ProgramGuideViewModel> implements Function2<Scope, ParametersHolder, ProgramGuideViewModel> {
    public static final ChannelListViewModelDefinition2 INSTANCE = new ChannelListViewModelDefinition2();

    public ChannelListViewModelDefinition2() {
        super(2);
    }

    @Override
    public ProgramGuideViewModel invoke(Scope viewModel, ParametersHolder it) {
        Scope viewModel2 = viewModel;
        Intrinsics.checkNotNullParameter(viewModel2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Default is the CPU-bound coroutine pool rather than IO; ChannelRepository, where it is
        // defined in ChannelListUseCaseDefinition, is given IO for its own blocking work.
        return new ProgramGuideViewModel((ChannelRepository) viewModel2.get(Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null), (EventRepository) viewModel2.get(Reflection.getOrCreateKotlinClass(EventRepository.class), null, null), (VendorRepository) viewModel2.get(Reflection.getOrCreateKotlinClass(VendorRepository.class), null, null), Dispatchers.getDefault());
    }
}
