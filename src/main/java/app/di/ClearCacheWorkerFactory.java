package app.di;

import androidx.work.WorkerParameters;
import app.repository.RepositoryManager;
import app.util.Utils;
import eu.obvano.data.utils.ClearCacheWorker;

/**
 * Builds ClearCacheWorker with the RepositoryManager.
 */
public final class ClearCacheWorkerFactory extends se.j_2 implements re.p_2 {

    public static final ClearCacheWorkerFactory INSTANCE = new ClearCacheWorkerFactory();

    public ClearCacheWorkerFactory() {
        super(2);
    }

    @Override
    public final Object p(Object scope, Object args) {
        sg.b_2 worker = (sg.b_2) scope;

        // WorkerParameters must be parameter 0; the worker factory supplies it when building the
        // worker.
        WorkerParameters params = (WorkerParameters) Utils.resolveService(worker, "$this$worker", (pg.a_2) args,
                "<name for destructuring parameter 0>", WorkerParameters.class, 0);
        return new ClearCacheWorker(nb.h_2.b(worker), params, (RepositoryManager) worker.a(null, se.t_2.a(RepositoryManager.class), null));
    }
}
