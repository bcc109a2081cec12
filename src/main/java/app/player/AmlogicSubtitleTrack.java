/*
 * Immutable value describing one track on the Amlogic subtitle path, exposed through MediaTrack.
 * Equality and hashing cover all six fields, so instances with the same bitrate, selection, label,
 * language, order and type are interchangeable as set members or map keys.
 */
package app.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.obvano.data.model.TrackType;

public final class AmlogicSubtitleTrack implements MediaTrack {
    public final boolean selected;

    @Nullable
    public final String language;
    @NonNull
    public final TrackType trackType;

    @Nullable
    public final String label;
    @Nullable
    public final Integer bitrate;

    public final int order;

    /**
     * The parameter order differs from the field order: bitrate comes first and trackType last, so
     * positional calls must follow this list.
     */
    public AmlogicSubtitleTrack(@Nullable Integer bitrate, boolean selected, @Nullable String label, @Nullable String language, int order, @NonNull TrackType trackType) {
        this.selected = selected;
        this.label = label;
        this.language = language;
        this.order = order;
        this.trackType = trackType;
        this.bitrate = bitrate;
    }

    @Nullable @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Nullable @Override
    public String getLanguage() {
        return this.language;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // A track of any other MediaTrack class never equals this one, even with identical values.
        if (this == other) return true;
        else if (!(other instanceof AmlogicSubtitleTrack)) return false;
        else {
            AmlogicSubtitleTrack track = (AmlogicSubtitleTrack) other;
            if (!se.i_2.a(this.bitrate, track.bitrate)) return false;
            else if (this.selected != track.selected) return false;
            else if (!se.i_2.a(this.label, track.label)) return false;
            else if (!se.i_2.a(this.language, track.language)) return false;
            else if (this.order != track.order) return false;
            else return this.trackType == track.trackType;
        }
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier chain over the same fields equals checks, with 0 for null
        // references and 1 or 0 for selected. Example: bitrate null, selected true and label null
        // give (0*31+1)*31+0 = 31 before language, order and type are folded in.
        int fieldHash = this.bitrate == null ? 0 : this.bitrate.hashCode();
        int result = (fieldHash * 31 + (this.selected ? 1 : 0)) * 31 + (this.label == null ? 0 : this.label.hashCode());
        fieldHash = this.language == null ? 0 : this.language.hashCode();
        // Int overflow wraps around. trackType is an enum with an identity-based hash, so the
        // value changes between runs and must not be stored.
        return ((result * 31 + fieldHash) * 31 + this.order) * 31 + this.trackType.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "AmlogicSubtitleManagerEnableTrack(bitrate=" + this.bitrate + ", isSelected=" + this.selected + ", label=" + this.label + ", language=" + this.language + ", order=" + this.order + ", trackType=" + this.trackType + ')';
    }
}
