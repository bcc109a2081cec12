/*
 * Packs a DAO, channel ids and a from/until range into a one-argument function that
 * RoomDatabaseKt.withTransaction can run. invoke casts its argument to the Continuation and passes
 * everything to EventDao.queryLatestTimestamp.
 */
package app.epg;

import java.util.Date;
import java.util.List;

public final class EpgUpdateLatestTimestampFunction implements kotlin.jvm.functions.Function1 {

    public final EpgUpdateDaoImpl dao;
    public final List<Long> channelIds;
    public final Date from;
    public final Date until;

    public EpgUpdateLatestTimestampFunction(EpgUpdateDaoImpl dao, List<Long> channelIds, Date from, Date until) {
        this.dao = dao;
        this.channelIds = channelIds;
        this.from = from;
        this.until = until;
    }

    @Override
    public Object invoke(Object p1) {
        // runs the inherited query body inside the transaction
        return EventDao.queryLatestTimestamp(dao, channelIds, from, until, (kotlin.coroutines.Continuation<? super Date>) p1);
    }
}
