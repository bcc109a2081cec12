/*
 * Holds the data for one program event as an immutable value: title, subtitle, rating icon url,
 * the current event's start and end, the next and previous event starts, a recording length and a
 * skip-to-live flag. The nine-argument constructor stores every field; the masked constructor
 * takes six of them, replaces the ones whose bit is set with null or false, and delegates. equals,
 * hashCode and toString each walk all nine fields in declaration order.
 */
package app.viewmodel;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class GlueModel {

    /**
     * Boxed so it can be null; the masked constructor always passes null here, as it does for
     * nextEventStart and previousEventStart.
     */
    public final Integer channelCustomerRecordingLength;

    public final Date eventEnd;

    public final Date eventStart;

    public final boolean isSkipToLiveActionEnabled;

    public final Date nextEventStart;

    public final Date previousEventStart;

    public final String ratingIconUrl;

    public final String subtitle;

    public final String title;

    /**
     * Stores each argument as given with no null checks; only hashCode below needs a non-null
     * title.
     */
    public GlueModel(final Integer channelCustomerRecordingLength,
                     final Date eventEnd,
                     final Date eventStart,
                     final boolean isSkipToLiveActionEnabled,
                     final Date nextEventStart,
                     final Date previousEventStart,
                     final String ratingIconUrl,
                     final String subtitle,
                     final String title) {
        super();
        this.channelCustomerRecordingLength = channelCustomerRecordingLength;
        this.eventEnd = eventEnd;
        this.eventStart = eventStart;
        this.isSkipToLiveActionEnabled = isSkipToLiveActionEnabled;
        this.nextEventStart = nextEventStart;
        this.previousEventStart = previousEventStart;
        this.ratingIconUrl = ratingIconUrl;
        this.subtitle = subtitle;
        this.title = title;
    }

    // a set bit in defaultsMask replaces the matching argument with its default value
    public GlueModel(final Date eventEnd,
                     final Date eventStart,
                     final boolean isSkipToLiveActionEnabled,
                     final String ratingIconUrl,
                     final String subtitle,
                     final String title,
                     final int defaultsMask) {
        // The checked bits are 2 for eventEnd, 4 for eventStart, 8 for the flag and 0x80 for
        // subtitle; ratingIconUrl and title pass through whatever the mask. For example, a mask of
        // 6 nulls eventEnd and eventStart but keeps the flag and subtitle.
        this(null, (defaultsMask & 2) != 0 ? null : eventEnd, (defaultsMask & 4) != 0 ? null : eventStart,
                (defaultsMask & 8) != 0 ? false : isSkipToLiveActionEnabled, null, null, ratingIconUrl,
                (defaultsMask & 0x80) != 0 ? null : subtitle, title);
    }

    //region Equals & Hashcode

    @Override
    public boolean equals(final Object other) {
        // An object that is not a GlueModel, null included, is never equal.
        if (this == other) return true;
        if (!(other instanceof GlueModel)) return false;
        final GlueModel glueModel = (GlueModel) other;

        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so nullable
        // fields compare without a NullPointerException.
        if (!(Intrinsics.areEqual(this.channelCustomerRecordingLength, glueModel.channelCustomerRecordingLength)))
            return false;
        if (!(Intrinsics.areEqual(this.eventEnd, glueModel.eventEnd))) return false;
        if (!(Intrinsics.areEqual(this.eventStart, glueModel.eventStart))) return false;
        if (!(this.isSkipToLiveActionEnabled == glueModel.isSkipToLiveActionEnabled)) return false;
        if (!(Intrinsics.areEqual(this.nextEventStart, glueModel.nextEventStart))) return false;
        if (!(Intrinsics.areEqual(this.previousEventStart, glueModel.previousEventStart))) return false;
        if (!(Intrinsics.areEqual(this.ratingIconUrl, glueModel.ratingIconUrl))) return false;
        if (!(Intrinsics.areEqual(this.subtitle, glueModel.subtitle))) return false;
        if (!(Intrinsics.areEqual(this.title, glueModel.title))) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field in with a factor of 31, a null counting as 0 and the flag as 1 or 0. An
        // instance with only title "A" set hashes to 65, since every earlier step leaves 0 and the
        // last adds "A".hashCode().
        int result = 0;
        result = 31 * result + (this.channelCustomerRecordingLength == null ? 0 : this.channelCustomerRecordingLength.hashCode());
        result = 31 * result + (this.eventEnd == null ? 0 : this.eventEnd.hashCode());
        result = 31 * result + (this.eventStart == null ? 0 : this.eventStart.hashCode());
        result = 31 * result + (isSkipToLiveActionEnabled ? 1 : 0);
        result = 31 * result + (this.nextEventStart == null ? 0 : this.nextEventStart.hashCode());
        result = 31 * result + (this.previousEventStart == null ? 0 : this.previousEventStart.hashCode());
        result = 31 * result + (this.ratingIconUrl == null ? 0 : this.ratingIconUrl.hashCode());
        result = 31 * result + (this.subtitle == null ? 0 : this.subtitle.hashCode());
        // title is dereferenced without a null check, so hashing an instance with a null title
        // throws NullPointerException.
        result = 31 * result + this.title.hashCode();
        return result;
    }

    //endregion Equals & hashCode

    //region To String

    @Override
    public String toString() {
        // Builds text such as GlueModel(channelCustomerRecordingLength=null, ..., title=News),
        // printing nulls as "null".
        final StringBuilder ss = new StringBuilder("GlueModel(channelCustomerRecordingLength=");
        ss.append(channelCustomerRecordingLength);
        ss.append(", eventEnd=");
        ss.append(eventEnd);
        ss.append(", eventStart=");
        ss.append(eventStart);
        ss.append(", isSkipToLiveActionEnabled=");
        ss.append(isSkipToLiveActionEnabled);
        ss.append(", nextEventStart=");
        ss.append(nextEventStart);
        ss.append(", previousEventStart=");
        ss.append(previousEventStart);
        ss.append(", ratingIconUrl=");
        ss.append(ratingIconUrl);
        ss.append(", subtitle=");
        ss.append(subtitle);
        ss.append(", title=");
        ss.append(title);
        ss.append(')');
        return ss.toString();
    }

    //endregion To String

}
