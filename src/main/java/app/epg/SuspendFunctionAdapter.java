package app.epg;

public final class SuspendFunctionAdapter implements re.l_2 {
    public final NotificationDaoImpl repository;

    @Override
    public final Object b(Object o) {
        je.d continuation = (je.d) o;
        NotificationDaoImpl notificationDaoImpl = this.repository;
        return NotificationDao2.runTransaction(notificationDaoImpl, continuation);
    }

    public SuspendFunctionAdapter(NotificationDaoImpl notificationDaoImpl) {
        this.repository = notificationDaoImpl;
    }
}
