package app.viewmodel;

import analytics.Resource;
import androidx.lifecycle.ViewModel;
import app.model.ItemType;
import app.repository.RecommendationRepository;
import app.repository.RecordingRepository;
import app.tv.ContentSources;
import app.tv.DetailContentState;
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
    public final MutableStateFlow<Resource<DetailContentState>> state;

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

    /** The recommendation repository under the name the detail helpers read. */
    public final RecommendationRepository getRecommendationRepository() {
        return this.deviceRepository;
    }

    /** The recording repository under the name the detail helpers read. */
    public final RecordingRepository getRecordingRepository() {
        return this.settings;
    }

    /** The detail state under the name the remove-from-recordings helper writes. */
    public final MutableStateFlow<Resource<DetailContentState>> getDetailState() {
        return this.state;
    }

    /** The id of the item shown (regionId), under the name the detail screen reads. */
    public final Long getItemId() {
        return this.regionId;
    }

    public final void setItemId(Long itemId) {
        this.regionId = itemId;
    }

    /** The type of the item shown (session), under the name the detail screen reads. */
    public final ItemType getItemType() {
        return this.session;
    }

    public final void setItemType(ItemType itemType) {
        this.session = itemType;
    }

    /** The running load (job), under the name the detail screen reads. */
    public final Job getLoadJob() {
        return this.job;
    }

    public final void setLoadJob(Job loadJob) {
        this.job = loadJob;
    }

    /** The one-shot messages of the detail helpers (events), under the name the toast binding reads. */
    public final MutableSharedFlow<ProcessState> getMessages() {
        return this.events;
    }

    /** The close signals of the detail helpers (actions), under the name the screen binding reads. */
    public final MutableSharedFlow<kotlin.Unit> getCloseEvents() {
        return this.actions;
    }
}
