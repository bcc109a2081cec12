/*
 * Three value types identify what to play: a recording by event id, a TV program by channel, date
 * and event id, or a VOD item by id. Each one has value equality over its own fields with a
 * matching hashCode and a short toString such as Vod(vodId=7). Instances of different kinds never
 * compare equal, even with equal ids, because each equals first checks its own class.
 */
package app.tv;

import java.util.Date;
import java.util.Objects;

public interface PlaybackParams {

  public final static class RecordingParams implements PlaybackParams {
    public final long eventId;

    public RecordingParams(long eventId) {
      this.eventId = eventId;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof PlaybackParams.RecordingParams)) return false;
      PlaybackParams.RecordingParams other = (PlaybackParams.RecordingParams) o;
      // Equal exactly when the event ids match.
      return this.eventId == other.eventId;
    }

    @Override
    public int hashCode() {
      return Long.hashCode(eventId);
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("Recording(");
      sb.append("eventId=");
      sb.append(eventId);
      sb.append(')');
      return sb.toString();
    }
  }

  public final static class TvParams implements PlaybackParams {
    public final long channelId;
    public final Date date;
    public final long eventId;

    public TvParams(long channelId, Date date, long eventId) {
      this.channelId = channelId;
      this.date = date;
      this.eventId = eventId;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof PlaybackParams.TvParams)) return false;
      PlaybackParams.TvParams other = (PlaybackParams.TvParams) o;
      if (this.channelId != other.channelId) return false;
      // date may be null; two null dates are equal, and a null date never equals a non-null one.
      if (!Objects.equals(date, other.date)) return false;
      return this.eventId == other.eventId;
    }

    @Override
    public int hashCode() {
      // Folds channelId, date and eventId with multiplier 31, and a null date adds 0. For example,
      // channelId 1, null date and eventId 2 give (1*31+0)*31+2 = 963.
      return (((Long.hashCode(channelId) * 31) + (date == null ? 0 : date.hashCode())) * 31) + Long.hashCode(eventId);
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("Tv(");
      sb.append("channelId=");
      sb.append(channelId);
      sb.append(", ");
      sb.append("date=");
      sb.append(date);
      sb.append(", ");
      sb.append("eventId=");
      sb.append(eventId);
      sb.append(')');
      return sb.toString();
    }
  }

  public final static class VodParams implements PlaybackParams {
    public final long vodId;

    public VodParams(long vodId) {
      this.vodId = vodId;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof PlaybackParams.VodParams)) return false;
      PlaybackParams.VodParams other = (PlaybackParams.VodParams) o;
      // Equal exactly when the vod ids match; the hash is Long.hashCode of that id.
      return this.vodId == other.vodId;
    }

    @Override
    public int hashCode() {
      return Long.hashCode(vodId);
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("Vod(");
      sb.append("vodId=");
      sb.append(vodId);
      sb.append(')');
      return sb.toString();
    }
  }

}
