/*
 * Immutable description of one audio track of an Android MediaPlayer, identified by an int index,
 * with label, language, display order and selection flag for MediaTrack users. Equality and
 * hashing cover every field.
 */
package app.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.obvano.data.model.TrackType;

public final class MediaPlayerTrack implements MediaTrack {

    /**
     * Initialised inline and set by no constructor, so it is null on every instance and never
     * separates two MediaPlayerTracks in equals.
     */
    @Nullable
    public final Integer bitrate = null;
    public final int index;
    public final boolean selected;

    @NonNull
    public final TrackType trackType;

    @Nullable
    public final String label;

    @Nullable
    public final String language;

    public final int order;

    public MediaPlayerTrack(int index, boolean selected, @Nullable String label, @Nullable String language, int order) {
        // Every MediaPlayerTrack is an audio track; the type is not a constructor argument.
        this.trackType = TrackType.Audio;
        this.index = index;
        this.selected = selected;
        this.label = label;
        this.language = language;
        this.order = order;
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
        // A track of any other MediaTrack class never equals this one, even with the same index
        // and labels.
        if (!(other instanceof MediaPlayerTrack)) return false;

        MediaPlayerTrack track = (MediaPlayerTrack) other;
        if (!se.i_2.a(this.bitrate, track.bitrate)) return false;
        if (this.index != track.index) return false;
        if (this.selected != track.selected) return false;
        if (!se.i_2.a(this.label, track.label)) return false;
        if (!se.i_2.a(this.language, track.language)) return false;
        if (this.order != track.order) return false;
        return this.trackType == track.trackType;
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier chain as the other track classes. With bitrate always null
        // the first term is 0, so index 2, selected false and label null give ((0*31+2)*31+0)*31+0
        // = 1922 before language, order and type are folded in.
        final int bitrateHash = this.bitrate == null ? 0 : this.bitrate.hashCode();
        final int result =
                ((bitrateHash * 31 + this.index) * 31 + (this.selected ? 1 : 0)) * 31 + (this.label == null ? 0 : this.label.hashCode());

        int languageHash = this.language == null ? 0 : this.language.hashCode();
        // trackType's enum hash is identity-based, so the final value differs between runs.
        return ((result * 31 + languageHash) * 31 + this.order) * 31 + this.trackType.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "MediaPlayerTrack(bitrate=" + this.bitrate + ", index=" + this.index + ", isSelected=" + this.selected + ", label=" + this.label + ", language=" + this.language + ", order=" + this.order + ", trackType=" + this.trackType + ')';
    }
}
