package app.epg;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertScheduleCallable implements Callable<fe.i_2> {
    public final EpgUpdateDaoImpl dao;
    public final List schedules;


    @Override
    public fe.i_2 call() throws Exception {
        // p() is reached only if g() accepts the whole schedules list without throwing. k() always
        // runs.
        dao.db.c();
        try {
            dao.insertAdapter.g(schedules);
            dao.db.p();
            return fe.i_2.a;
        } finally {
            dao.db.k();
        }
    }

    public InsertScheduleCallable(EpgUpdateDaoImpl epgUpdateDaoImpl, List list) {
        this.dao = epgUpdateDaoImpl;
        this.schedules = list;
    }
}
