package app.epg;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertEventsCallable implements Callable<fe.i_2> {
    public final EventDaoImpl dao;
    public final List events;

    @Override
    public fe.i_2 call() throws Exception {
        // p() is reached only if g() accepts the whole events list without throwing. k() always
        // runs.
        dao.database.c();
        try {
            dao.insertionAdapter.g(events);
            dao.database.p();
            return fe.i_2.a;
        } finally {
            dao.database.k();
        }
    }

    public InsertEventsCallable(EventDaoImpl epgUpdateDaoImpl, List list) {
        this.dao = epgUpdateDaoImpl;
        this.events = list;
    }
}
