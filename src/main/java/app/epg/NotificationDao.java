/*
 * Declares abstract NotificationRecord operations whose results arrive through a Continuation:
 * Unit for clear, list deletion and insert, and a List for getAll; each returns Object.
 */
package app.epg;

import app.model.NotificationRecord;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class NotificationDao {
    public abstract Object clear(Continuation<? super Unit> continuation);

    public abstract Object deleteAll(List<NotificationRecord> list, Continuation<? super Unit> continuation);

    public abstract Object getAll(Continuation<? super List<NotificationRecord>> continuation);

    public abstract Object insert(NotificationRecord notification, Continuation<? super Unit> continuation);
}
