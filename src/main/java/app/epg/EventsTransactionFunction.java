package app.epg;

import java.util.Date;
import java.util.List;

/**
 * Holds the update arguments until b runs. b accepts only the continuation, cast to kotlin.coroutines.Continuation, and
 * passes the stored lists and dates to ChannelDao2.updateEvents.
 */
public final class EventsTransactionFunction implements kotlin.jvm.functions.Function1 {
    public final List categoryIds;
    public final List channelIds;
    public final EventDaoImpl dao;
    public final List eventIds;
    public final Date from;
    public final Date until;

    @Override
    public final Object invoke(Object obj) {
        List list = this.channelIds;
        List list2 = this.eventIds;
        List list3 = this.categoryIds;
        Date date = this.from;
        return ChannelDao2.updateEvents(this.dao, list, list2, list3, date, this.until, (kotlin.coroutines.Continuation) obj);
    }

    public EventsTransactionFunction(EventDaoImpl epgUpdateDaoImpl, List list, List list2,
            List list3, Date date, Date date2) {
        this.dao = epgUpdateDaoImpl;
        this.channelIds = list;
        this.eventIds = list2;
        this.categoryIds = list3;
        this.from = date;
        this.until = date2;
    }
}
