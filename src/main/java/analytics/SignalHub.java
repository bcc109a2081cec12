/*
 * Both fields name one flow with no replay or buffer, so values emitted while nothing collects are
 * dropped.
 */
package analytics;

public final class SignalHub {
    public final kotlinx.coroutines.flow.MutableSharedFlow events = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    public final kotlinx.coroutines.flow.MutableSharedFlow<app.model.AppNotification> signals = events;
}
