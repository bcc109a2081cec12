package playback;

/**
 * A listener that a player event is sent to; Utils delivers one event to it per call.
 */
public interface PlaybackListener {
    void onEvent();

    /**
     * Describes the moment an event refers to.
     */
    interface EventInfo {
    }
}
