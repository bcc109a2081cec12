package app.viewmodel;

import analytics.Resource;
import androidx.lifecycle.ViewModel;
import app.model.ItemType;
import app.repository.RecommendationRepository;
import app.repository.RecordingRepository;
import app.tv.ContentSources;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import se.i_2;

public final class SessionViewModel extends ViewModel {

    public final ContentSources repository;
    public final RecommendationRepository deviceRepository;
    public final RecordingRepository settings;
    public final CoroutineDispatcher dispatcher;

    /**
     * Emits the state of the viewmodel
     */
    public final MutableStateFlow state;

    public final MutableSharedFlow actions;
    public final MutableSharedFlow events;

    /**
     * These three fields start as null and are left for other code to assign.
     */
    public Long regionId;
    public ItemType session;
    public Job job;

    public SessionViewModel(
            ContentSources programRepo,
            RecommendationRepository deviceRepo,
            RecordingRepository settings,
            CoroutineDispatcher defaultDispatcher
    ) {
        super();
        i_2.f(defaultDispatcher, "defaultDispatcher");

        repository = programRepo;
        deviceRepository = deviceRepo;
        this.settings = settings;
        dispatcher = defaultDispatcher;

        // The state starts at Resource.Idle, before any load has run.
        state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Resource.Idle.INSTANCE);
        // Actions and events come from two separate calls with the same arguments, so they are
        // distinct objects.
        actions = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        events = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    }
}
