package app.epg;

import eu.obvano.data.model.Portal;
import fe.i_2;
import je.d;

public abstract class PortalDao {

    /**
     * PortalDaoImpl resolves this to null when no Portal row has the given id.
     */
    public abstract Object getPortal(long id, d<? super Portal> cont);

    public abstract Object deleteAll(d<? super i_2> cont);

    public abstract Object insertPortal(Portal portal, d<? super i_2> cont);
}
