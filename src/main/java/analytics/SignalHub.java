package analytics;

public final class SignalHub {
    public final kotlinx.coroutines.flow.h0_2 events = i3.a_2.b(0, 0, null, 7);
    /**
     * Same object as events, not a copy.
     */
    public final kotlinx.coroutines.flow.h0_2 signals = events;
}
