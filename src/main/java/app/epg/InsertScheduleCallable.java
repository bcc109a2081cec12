/*
 * Hands the schedule list to the dao's insertAdapter.g between db.c and db.p and returns Unit;
 * db.k sits in finally, so it runs whether or not g throws, while db.p is skipped when g throws.
 */
package app.epg;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertScheduleCallable implements Callable<kotlin.Unit> {
    public final EpgUpdateDaoImpl dao;
    public final List schedules;


    @Override
    public kotlin.Unit call() throws Exception {
        dao.db.c();
        try {
            dao.insertAdapter.g(schedules);
            dao.db.p();
            return kotlin.Unit.INSTANCE;
        } finally {
            dao.db.k();
        }
    }

    public InsertScheduleCallable(EpgUpdateDaoImpl epgUpdateDaoImpl, List list) {
        this.dao = epgUpdateDaoImpl;
        this.schedules = list;
    }
}
