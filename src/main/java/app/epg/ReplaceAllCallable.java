/*
 * Holds the dao and notifications until withTransaction invokes it; invoke passes them to
 * NotificationDao2.replaceAll, which deletes every row and inserts the list.
 */
package app.epg;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The body of NotificationDaoImpl.replaceAll, run by withTransaction with the transaction's
 * continuation.
 */
public final class ReplaceAllCallable implements Function1<Continuation<? super Unit>, Object> {
    public final NotificationDaoImpl dao;
    public final List notifications;

    public ReplaceAllCallable(NotificationDaoImpl dao, List notifications) {
        this.dao = dao;
        this.notifications = notifications;
    }

    @Override
    public Object invoke(Continuation<? super Unit> continuation) {
        // Object covers both Unit and the coroutine-suspended marker a suspend call may return.
        return NotificationDao2.replaceAll(dao, notifications, continuation);
    }
}
