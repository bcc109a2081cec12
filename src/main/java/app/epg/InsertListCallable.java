/*
 * Callable that passes its stored notification list to the DAO's updateAdapter, whose SQL is the
 * UPDATE OR ABORT statement, with the call bracketed by database.c() and database.k().
 */
package app.epg;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;

public final class InsertListCallable implements Callable {
    public final NotificationDaoImpl dao;
    public final List notifications;

    public InsertListCallable(NotificationDaoImpl dao, ArrayList notifications) {
        this.dao = dao;
        this.notifications = notifications;
    }

    @Override
    public final Object call() {
        NotificationDaoImpl dao = this.dao;
        b2.q_2 database = dao.database;
        database.c();
        try {
            dao.updateAdapter.e((List) this.notifications);
            // p() is reached only when e() returns normally; k() in finally runs on both paths.
            database.p();
            return kotlin.Unit.INSTANCE;
        } finally {
            database.k();
        }
    }
}
