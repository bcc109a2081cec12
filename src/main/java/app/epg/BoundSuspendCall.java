package app.epg;

import re.l_2;

/**
 * Captures dao, id and flag so that ChannelDao.updateChannel can be called later with only the
 * continuation supplied as b's argument.
 */
public final class BoundSuspendCall implements l_2 {
    public final ChannelDaoImpl dao;
    public final long id;
    public final boolean flag;

    @Override
    public final Object b(Object o) {
        // An argument that is not a je.d fails here with ClassCastException.
        je.d continuation = (je.d) o;
        return ChannelDao.updateChannel(this.dao, this.id, this.flag, continuation);
    }

    public BoundSuspendCall(ChannelDaoImpl dao, long id, boolean flag) {
        this.dao = dao;
        this.id = id;
        this.flag = flag;
    }
}
