/*
 * Defines value objects that name what to play: a live TV channel with optional event details, a
 * video-on-demand item, or a recording. The abstract base declares no members. Each of its three
 * final subclasses has final fields and builds equality, hashing and a readable string from them.
 * Two targets built from equal values therefore compare equal and can serve as map keys or set
 * entries.
 */
package eu.obvano.player;

import java.util.Date;
import java.util.Objects;

public abstract class PlaybackTarget {

    /**
     * Only channelId is a primitive. The String, both Longs and the Date may be null, and equals,
     * hashCode and toString all accept null for each of them.
     */
    public static final class Tv extends PlaybackTarget {
        public final long channelId;
        public final String downloadId;
        public final Long eventDuration;
        public final Long eventId;
        public final Date eventStart;

        public Tv(long channelId, String downloadId, Long eventDuration, Long eventId, Date eventStart) {
            this.channelId = channelId;
            this.downloadId = downloadId;
            this.eventDuration = eventDuration;
            this.eventId = eventId;
            this.eventStart = eventStart;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Tv)) {
                return false;
            }
            Tv other = (Tv) o;
            // Compares every field. A Tv never equals a Vod or a Recording because the instanceof
            // check fails for the other subclasses. The Date is compared by its millisecond value.
            return channelId == other.channelId
                    && Objects.equals(downloadId, other.downloadId)
                    && Objects.equals(eventDuration, other.eventDuration)
                    && Objects.equals(eventId, other.eventId)
                    && Objects.equals(eventStart, other.eventStart);
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit id into an int by XOR of its high and low halves. Each nullable
            // field is then mixed in with multiplier 31, with null counting as 0.
            int result = (int) (channelId ^ channelId >>> 32);
            result = result * 31 + (downloadId == null ? 0 : downloadId.hashCode());
            result = result * 31 + (eventDuration == null ? 0 : eventDuration.hashCode());
            result = result * 31 + (eventId == null ? 0 : eventId.hashCode());
            return result * 31 + (eventStart == null ? 0 : eventStart.hashCode());
        }

        @Override
        public String toString() {
            return "Tv(channelId=" + channelId + ", downloadId=" + downloadId + ", eventDuration=" + eventDuration
                    + ", eventId=" + eventId + ", eventStart=" + eventStart + ")";
        }
    }

    public static final class Vod extends PlaybackTarget {
        public final String downloadId;
        public final long vodId;

        /**
         * Parameters come in the order vodId, downloadId, which is the reverse of the field order.
         */
        public Vod(long vodId, String downloadId) {
            this.downloadId = downloadId;
            this.vodId = vodId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Vod)) {
                return false;
            }
            Vod other = (Vod) o;
            return Objects.equals(downloadId, other.downloadId) && vodId == other.vodId;
        }

        @Override
        public int hashCode() {
            // Example: Vod(5, null) hashes to 0 * 31 + 5 = 5, because a null downloadId
            // contributes 0 and a small non-negative id folds to itself.
            int result = (downloadId == null ? 0 : downloadId.hashCode()) * 31;
            return result + (int) (vodId ^ vodId >>> 32);
        }

        @Override
        public String toString() {
            return "Vod(downloadId=" + downloadId + ", vodId=" + vodId + ")";
        }
    }

    public static final class Recording extends PlaybackTarget {
        public final long eventId;
        public final Long channelId;

        public Recording(long eventId, Long channelId) {
            this.eventId = eventId;
            this.channelId = channelId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Recording)) {
                return false;
            }
            Recording other = (Recording) o;
            return eventId == other.eventId && Objects.equals(channelId, other.channelId);
        }

        @Override
        public int hashCode() {
            // The cast applies to the folded id before the multiplication, so Recording(1, null)
            // hashes to 1 * 31 + 0 = 31.
            return (int) (eventId ^ eventId >>> 32) * 31 + (channelId == null ? 0 : channelId.hashCode());
        }

        @Override
        public String toString() {
            return "Recording(eventId=" + eventId + ", channelId=" + channelId + ")";
        }
    }
}
