/*
 * Immutable description of one TvView track, identified by a nullable string id, with label,
 * language, display order, type and selection flag for MediaTrack users. Equality and hashing
 * cover all seven fields.
 */
package app.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.obvano.data.model.TrackType;

public final class TvViewTrack implements MediaTrack {
    public final boolean selected;

    @Nullable
    public final String language;

    @NonNull
    public final TrackType trackType;
    @Nullable
    public final String id;

    @Nullable
    public final String label;
    public final int order;

    /**
     * Initialised inline and set by no constructor, so it is null on every instance and never
     * separates two TvViewTracks.
     */
    @Nullable
    public final Integer bitrate = null;

    /**
     * bitrate is not a parameter; it stays null.
     */
    public TvViewTrack(@Nullable String id, boolean selected, @Nullable String label, @Nullable String language, int order, @NonNull TrackType trackType) {
        this.id = id;
        this.selected = selected;
        this.label = label;
        this.language = language;
        this.order = order;
        this.trackType = trackType;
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
        if (this == other) return true;
        else if (!(other instanceof TvViewTrack)) return false;
        else {
            TvViewTrack track = (TvViewTrack) other;
            // Selection takes part in equality, so the same track before and after being selected
            // compares unequal.
            if (!se.i_2.a(this.bitrate, track.bitrate)) return false;
            else if (!se.i_2.a(this.id, track.id)) return false;
            else if (this.selected != track.selected) return false;
            else if (!se.i_2.a(this.label, track.label)) return false;
            else if (!se.i_2.a(this.language, track.language)) return false;
            else if (this.order != track.order) return false;
            else return this.trackType == track.trackType;
        }
    }

    @Override
    public int hashCode() {
        // Example: bitrate, id, label and language null, selected true and order 0 give 0, 0, 1,
        // 31, 961 and then 29791 through the steps, before trackType's identity-based enum hash is
        // added, so the final value changes between runs.
        int result = this.bitrate == null ? 0 : this.bitrate.hashCode();
        result = result * 31 + (this.id == null ? 0 : this.id.hashCode());
        result = result * 31 + (this.selected ? 1 : 0);
        result = result * 31 + (this.label == null ? 0 : this.label.hashCode());
        result = result * 31 + (this.language == null ? 0 : this.language.hashCode());
        result = result * 31 + this.order;
        return result * 31 + this.trackType.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "TvViewTrack(bitrate=" + this.bitrate + ", id=" + this.id + ", isSelected=" + this.selected + ", label=" + this.label + ", language=" + this.language + ", order=" + this.order + ", trackType=" + this.trackType + ')';
    }
}
