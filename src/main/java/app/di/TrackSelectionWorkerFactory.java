package app.di;

import androidx.work.WorkerParameters;
import app.repository.ProfileRepository;
import app.util.Utils;
import eu.obvano.data.utils.TrackSelectionWorker;

/**
 * Builds TrackSelectionWorker for the worker registration.
 */
public final class TrackSelectionWorkerFactory extends se.j_2 implements re.p_2 {

    public static final TrackSelectionWorkerFactory INSTANCE = new TrackSelectionWorkerFactory();

    public TrackSelectionWorkerFactory() {
        super(2);
    }

    @Override
    public final Object p(Object scope, Object args) {
        sg.b_2 worker = (sg.b_2) scope;

        // WorkerParameters must be parameter 0 of the arguments; the worker factory has to pass
        // them when it requests this definition.
        WorkerParameters parameters = (WorkerParameters) Utils.resolveService(worker, "$this$worker", (pg.a_2) args,
                "<name for destructuring parameter 0>", WorkerParameters.class, 0);
        return new TrackSelectionWorker(nb.h_2.b(worker), parameters, (ProfileRepository) worker.a(null, se.t_2.a(ProfileRepository.class), null));

    }
}
