/*
 * Inserts a list of events through the dao's event insertion adapter inside one transaction;
 * setTransactionSuccessful follows the g call, so when g throws, only endTransaction in finally
 * runs.
 */
package app.epg;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertEventsCallable implements Callable<kotlin.Unit> {
    public final EventDaoImpl dao;
    public final List events;

    @Override
    public kotlin.Unit call() throws Exception {
        dao.__db.beginTransaction();
        try {
            dao.__insertionAdapterOfEventEntity.g(events);
            dao.__db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }

    public InsertEventsCallable(EventDaoImpl epgUpdateDaoImpl, List list) {
        this.dao = epgUpdateDaoImpl;
        this.events = list;
    }
}
