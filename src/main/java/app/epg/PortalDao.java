/*
 * Declares the portal operations, each taking a continuation: fetch one portal by id, delete all
 * portals, and insert one portal.
 */
package app.epg;

import eu.obvano.data.model.Portal;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class PortalDao {

    public abstract Object getPortal(long id, Continuation<? super Portal> cont);

    public abstract Object deleteAll(Continuation<? super Unit> cont);

    public abstract Object insertPortal(Portal portal, Continuation<? super Unit> cont);
}
