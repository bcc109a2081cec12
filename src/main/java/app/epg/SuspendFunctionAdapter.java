/*
 * Wraps a NotificationDaoImpl as a one-argument Kotlin function. The function takes a coroutine
 * Continuation, passes both to NotificationDao2.runTransaction, and returns that call's result.
 */
package app.epg;

public final class SuspendFunctionAdapter implements kotlin.jvm.functions.Function1 {
    public final NotificationDaoImpl repository;

    @Override
    public final Object invoke(Object o) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o;
        NotificationDaoImpl notificationDaoImpl = this.repository;
        return NotificationDao2.runTransaction(notificationDaoImpl, continuation);
    }

    public SuspendFunctionAdapter(NotificationDaoImpl notificationDaoImpl) {
        this.repository = notificationDaoImpl;
    }
}
