/*
 * Builds a ContentListViewModel from two call-time parameters and a RecommendationRepository
 * resolved from the Koin scope. The shared INSTANCE is the lambda handed to a definition, and each
 * invoke creates a new view model.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.repository.RecommendationRepository;
import app.model.ItemType;
import app.viewmodel.ContentListViewModel;

public final class ChannelViewModelDefinition extends Lambda<ContentListViewModel> implements Function2<Scope, ParametersHolder, ContentListViewModel> {
    public static final ChannelViewModelDefinition INSTANCE = new ChannelViewModelDefinition();

    public ChannelViewModelDefinition() {
        super(2);
    }

    @Override
    public ContentListViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        // The value from ab.d.f is cast to Number and narrowed to a primitive long with
        // longValue(), so the caller must pass the channel id as the first parameter.
        long channelId = ((Number) ab.d.f($this$viewModel, "$this$viewModel", it, "<name for destructuring parameter 0>", Long.class, 0)).longValue();
        // The item type is read by position 1 and must be an ItemType, so callers pass the id and
        // then the type, in that order.
        ItemType dataType = (ItemType) it.elementAt(1, Reflection.getOrCreateKotlinClass(ItemType.class));
        // View models get kotlinx.coroutines.Dispatchers.getDefault(), while the repositories here get Dispatchers.getIO().
        return new ContentListViewModel(channelId, dataType, (RecommendationRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null), kotlinx.coroutines.Dispatchers.getDefault());
    }
}
