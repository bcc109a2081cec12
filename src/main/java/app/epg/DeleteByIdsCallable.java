/*
 * Callable that runs the dao's delete adapter on the stored list inside an explicit transaction
 * and returns Unit.
 */
package app.epg;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes the given notifications, matched by id, in one write transaction.
 */
public final class DeleteByIdsCallable implements Callable<Unit> {
    public final NotificationDaoImpl dao;
    public final List notifications;

    public DeleteByIdsCallable(NotificationDaoImpl dao, List notifications) {
        this.dao = dao;
        this.notifications = notifications;
    }

    @Override
    public Unit call() {
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            dao.deleteAdapter.e(notifications);
            // Reached only if the adapter call returns; if it throws, endTransaction in finally
            // rolls back, so no row of the list is deleted.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
