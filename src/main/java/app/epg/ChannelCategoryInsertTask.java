package app.epg;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import kotlin.Unit;

/**
 * Writes the whole list through insertAdapter.g between c() and k(). p() is reached only if g
 * returns without throwing, and k() runs on every path.
 */
public final class ChannelCategoryInsertTask implements Callable {
    public final ChannelCategoryDao owner;
    public final List categories;

    public ChannelCategoryInsertTask(ChannelCategoryDao dao, List list) {
        this.owner = dao;
        this.categories = list;
    }

    @Override
    public final Object call() {
        ChannelCategoryDao dao = this.owner;
        RoomDatabase appDatabase = dao.database;
        appDatabase.beginTransaction();
        try {
            dao.insertAdapter.insert(this.categories);
            appDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            appDatabase.endTransaction();
        }
    }
}
