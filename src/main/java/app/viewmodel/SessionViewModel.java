package app.viewmodel;

import analytics.Resource;
import androidx.lifecycle.ViewModel;
import app.model.ItemType;
import app.repository.RecommendationRepository;
import app.repository.RecordingRepository;
import app.tv.ContentSources;
import kotlinx.coroutines.p1_2;
import kotlinx.coroutines.x_2;
import kotlinx.coroutines.flow.h0_2;
import kotlinx.coroutines.flow.p0_2;
import kotlinx.coroutines.scheduling.c_2;
import se.i_2;

public final class SessionViewModel extends ViewModel {

    public final ContentSources repository;
    public final RecommendationRepository deviceRepository;
    public final RecordingRepository settings;
    public final x_2 dispatcher;

    /**
     * Emits the state of the viewmodel
     */
    public final p0_2 state;

    public final h0_2 actions;
    public final h0_2 events;

    /**
     * These three fields start as null and are left for other code to assign.
     */
    public Long regionId;
    public ItemType session;
    public p1_2 job;

    public SessionViewModel(
            ContentSources programRepo,
            RecommendationRepository deviceRepo,
            RecordingRepository settings,
            c_2 defaultDispatcher
    ) {
        super();
        i_2.f(defaultDispatcher, "defaultDispatcher");

        repository = programRepo;
        deviceRepository = deviceRepo;
        this.settings = settings;
        dispatcher = defaultDispatcher;

        // The state starts at Resource.Idle, before any load has run.
        state = gf.b_2.i(Resource.Idle.INSTANCE);
        // Actions and events come from two separate calls with the same arguments, so they are
        // distinct objects.
        actions = i3.a_2.b(0, 0, null, 7);
        events = i3.a_2.b(0, 0, null, 7);
    }
}
