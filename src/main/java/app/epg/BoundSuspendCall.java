/*
 * Packs a ChannelDaoImpl, an id and a flag into a one-argument function: invoking it with a
 * continuation forwards all three plus that continuation to ChannelDao.updateChannel and returns
 * whatever that call returns.
 */
package app.epg;

import kotlin.jvm.functions.Function1;

public final class BoundSuspendCall implements Function1 {
    public final ChannelDaoImpl dao;
    public final long id;
    public final boolean flag;

    @Override
    public final Object invoke(Object o) {
        // An argument that is not a kotlin.coroutines.Continuation fails here with ClassCastException.
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o;
        return ChannelDao.updateChannel(this.dao, this.id, this.flag, continuation);
    }

    public BoundSuspendCall(ChannelDaoImpl dao, long id, boolean flag) {
        this.dao = dao;
        this.id = id;
        this.flag = flag;
    }
}
