/*
 * Reads event and channel ids from Recording and Tv playback targets, boxing the primitive field;
 * any other target, including null, yields null.
 */
package eu.obvano.player;

public final class PositionKt {
  public static final Long getEventId(PlaybackTarget target) {
    return target instanceof PlaybackTarget.Recording
        ? ((PlaybackTarget.Recording) target).eventId
        : (target instanceof PlaybackTarget.Tv ? Long.valueOf(((PlaybackTarget.Tv) target).eventId) : null);
  }

  public static final Long getChannelId(PlaybackTarget target) {
    return target instanceof PlaybackTarget.Recording
        ? Long.valueOf(((PlaybackTarget.Recording) target).channelId)
        : (target instanceof PlaybackTarget.Tv ? ((PlaybackTarget.Tv) target).channelId : null);
  }
}
