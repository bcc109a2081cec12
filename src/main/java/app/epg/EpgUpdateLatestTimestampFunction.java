package app.epg;

import java.util.Date;
import java.util.List;

/**
 * Holds the arguments until b runs. p1 arrives as the continuation and is passed on unchanged.
 */
public final class EpgUpdateLatestTimestampFunction implements re.l_2 {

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
    public Object b(Object p1) {
        // runs the inherited query body inside the transaction
        return EventDao.queryLatestTimestamp(dao, channelIds, from, until, (je.d<? super Date>) p1);
    }
}
