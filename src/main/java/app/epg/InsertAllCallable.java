package app.epg;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts the given notifications in one write transaction. As with a single insert, a clash on
 * the id aborts and nothing of the list is kept.
 */
public final class InsertAllCallable implements Callable<Unit> {
    public final NotificationDaoImpl dao;
    public final List notifications;

    public InsertAllCallable(NotificationDaoImpl dao, List notifications) {
        this.dao = dao;
        this.notifications = notifications;
    }

    @Override
    public Unit call() {
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            dao.insertAdapter.g(notifications);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
