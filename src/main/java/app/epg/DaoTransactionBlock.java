/*
 * Holds the dao and entries until withTransaction invokes it; invoke hands both to
 * EventDao.replaceRequests along with the transaction's continuation.
 */
package app.epg;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The body of EpgUpdateDaoImpl.saveAll, run by withTransaction with the transaction's
 * continuation.
 */
public final class DaoTransactionBlock implements Function1<Continuation<? super Unit>, Object> {
    public final EpgUpdateDaoImpl dao;
    public final List entries;

    public DaoTransactionBlock(EpgUpdateDaoImpl dao, List entries) {
        this.dao = dao;
        this.entries = entries;
    }

    @Override
    public Object invoke(Continuation<? super Unit> continuation) {
        // The result is either Unit or the coroutine-suspended marker, hence Object.
        return EventDao.replaceRequests(dao, entries, continuation);
    }
}
