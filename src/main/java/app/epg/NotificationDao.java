package app.epg;

import entities.NotificationRecord;

import java.util.List;

/**
 * Abstract notification store. Each method takes a continuation and returns Object, the shape of a
 * Kotlin suspend function.
 */
public abstract class NotificationDao {
    public abstract Object clear(ClearContinuation continuation);

    public abstract Object deleteAll(List<NotificationRecord> list, je.d<? super fe.i_2> continuation);

    public abstract Object getAll(je.d<? super List<NotificationRecord>> continuation);

    public abstract Object insert(NotificationRecord notification, je.d<? super fe.i_2> continuation);
}
