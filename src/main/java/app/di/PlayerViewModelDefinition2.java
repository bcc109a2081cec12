/*
 * Koin viewModel definition that builds the PlayerViewModel from seven repositories and sources
 * resolved in the calling scope. invoke null-checks both arguments, does not read the parameters,
 * and looks up each dependency without a qualifier, so each needs a default definition in the
 * container. The model gets the Default dispatcher for its own work.
 */
package app.di;

import app.repository.ChannelRepository;
import app.repository.EventRepository;
import app.repository.RatingRepository;
import app.repository.RecommendationRepository;
import app.repository.RecordingRepository;
import app.repository.VodRepository;
import app.tv.ContentSources;
import app.viewmodel.PlayerViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PlayerViewModelDefinition2 extends Lambda<PlayerViewModel> implements Function2<Scope, ParametersHolder, PlayerViewModel> {
    public static final PlayerViewModelDefinition2 INSTANCE = new PlayerViewModelDefinition2();

    public PlayerViewModelDefinition2() {
        super(2);
    }

    @Override
    public PlayerViewModel invoke(Scope viewModel, ParametersHolder it) {
        Scope viewModel2 = viewModel;
        Intrinsics.checkNotNullParameter(viewModel2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments are evaluated left to right, so when several definitions are missing the error
        // reports ChannelRepository first. Each get returns the container's shared instance for a
        // single definition, or a new object for a factory one.
        return new PlayerViewModel((ChannelRepository) viewModel2.get(Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null), (EventRepository) viewModel2.get(Reflection.getOrCreateKotlinClass(EventRepository.class), null, null), (ContentSources) viewModel2.get(Reflection.getOrCreateKotlinClass(ContentSources.class), null, null), (RatingRepository) viewModel2.get(Reflection.getOrCreateKotlinClass(RatingRepository.class), null, null), (RecommendationRepository) viewModel2.get(Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null), (RecordingRepository) viewModel2.get(Reflection.getOrCreateKotlinClass(RecordingRepository.class), null, null), (VodRepository) viewModel2.get(Reflection.getOrCreateKotlinClass(VodRepository.class), null, null), Dispatchers.getDefault());
    }
}
