package app.di;

import androidx.work.WorkerParameters;
import app.repository.RecommendationRepository;
import analytics.ProfileStore;
import eu.obvano.tv.utils.AtvHomepageRowsWorker;
import app.util.Utils;

/**
 * Builds AtvHomepageRowsWorker.
 */
public final class AtvHomepageRowsWorkerFactory extends se.j_2 implements re.p_2 {

    public static final AtvHomepageRowsWorkerFactory INSTANCE = new AtvHomepageRowsWorkerFactory();

    public AtvHomepageRowsWorkerFactory() {
        super(2);
    }

    @Override
    public final Object p(Object scope, Object args) {
        sg.b_2 worker = (sg.b_2) scope;
        // WorkerParameters must be passed as parameter 0.
        WorkerParameters workerParameters = (WorkerParameters) Utils.resolveService(worker, "$this$worker", (pg.a_2) args,
                "<name for destructuring parameter 0>", WorkerParameters.class, 0);
        // The remaining dependencies, n2.d, the recommendation repository and the profile store,
        // are resolved from the scope each time a worker is built.
        return new AtvHomepageRowsWorker(nb.h_2.b(worker), workerParameters, (n2.d) worker.a(null, se.t_2.a(n2.d.class), null),
                (RecommendationRepository) worker.a(null, se.t_2.a(RecommendationRepository.class), null), (ProfileStore) worker.a(null, se.t_2.a(ProfileStore.class), null));
    }
}
