/*
 * Callable that ChannelCategoryDao.insertCategories runs: it passes the whole list to the insert
 * adapter's g in a single call between c() and p(), with k() in finally so it runs even if g
 * throws and p() is skipped.
 */
package app.epg;

import java.util.List;
import java.util.concurrent.Callable;

import b2.q_2;
import kotlin.Unit;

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
        q_2 appDatabase = dao.database;
        appDatabase.c();
        try {
            dao.insertAdapter.g(this.categories);
            appDatabase.p();
            return Unit.INSTANCE;
        } finally {
            appDatabase.k();
        }
    }
}
