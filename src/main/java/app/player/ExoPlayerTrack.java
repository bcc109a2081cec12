/*
 * Immutable description of one ExoPlayer track: its TrackGroup, a track index, format details such
 * as id, pid, MIME type and bitrate, and display label, language, order and selection flag. copy
 * builds a modified instance from a bit mask. equals and hashCode cover all eleven fields, so
 * tracks can serve as map keys or be compared for changes.
 */
package app.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.source.TrackGroup;

import eu.obvano.data.model.TrackType;

public final class ExoPlayerTrack implements MediaTrack {

    @Nullable
    @Override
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

    /**
     * Each set bit in flags keeps the matching field of track. A cleared bit takes a replacement
     * instead: the label or order argument for 0x10 and 0x40, false for 0x08, 0 for 0x200 and null
     * for the rest. Example: flags 0x7EF, which is all eleven bits except 0x10, returns track with
     * only its label replaced by label.
     */
    public static ExoPlayerTrack copy(ExoPlayerTrack track, String label, int order, int flags) {
        Integer bitrate = (flags & 0x01) != 0 ? track.bitrate : null;
        TrackGroup group = (flags & 0x02) != 0 ? track.group : null;
        String id = (flags & 0x04) != 0 ? track.id : null;
        boolean selected = (flags & 0x08) != 0
                ? track.selected
                : false;
        // Only label and order can take caller-supplied values; every other field is either kept
        // or reset.
        String nextLabel = (flags & 0x10) != 0 ? track.label : label;
        String language = (flags & 0x20) != 0 ? track.language : null;
        final int nextOrder = (flags & 0x40) != 0 ? track.order : order;
        String pid = (flags & 0x80) != 0 ? track.pid : null;
        String sampleMimeType = (flags & 0x100) != 0 ? track.sampleMimeType : null;
        int trackIndex = (flags & 0x200) != 0 ? track.trackIndex : 0;
        TrackType trackType = (flags & 0x400) != 0 ? track.trackType : null;

        se.i_2.f(group, "group");
        se.i_2.f(trackType, "trackType");
        // The result is always a new instance; track itself is never changed.
        return new ExoPlayerTrack(bitrate, group, id, selected, nextLabel, language, nextOrder, pid, sampleMimeType, trackIndex, trackType);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ExoPlayerTrack)) {
            return false;
        } else {
            ExoPlayerTrack track = (ExoPlayerTrack) other;
            // Fields are compared in the same order hashCode folds them, so equal tracks always
            // hash alike.
            if (!se.i_2.a(this.bitrate, track.bitrate)) return false;
            else if (!se.i_2.a(this.group, track.group)) return false;
            else if (!se.i_2.a(this.id, track.id)) return false;
            else if (this.selected != track.selected) return false;
            else if (!se.i_2.a(this.label, track.label)) return false;
            else if (!se.i_2.a(this.language, track.language)) return false;
            else if (this.order != track.order) return false;
            else if (!se.i_2.a(this.pid, track.pid)) return false;
            else if (!se.i_2.a(this.sampleMimeType, track.sampleMimeType)) return false;
            else if (this.trackIndex != track.trackIndex) return false;
            else return this.trackType == track.trackType;
        }
    }

    @Override
    public int hashCode() {
        // group and trackType are dereferenced without null checks, so both must be non-null when
        // hashCode runs.
        int result = this.bitrate == null ? 0 : this.bitrate.hashCode();
        result = result * 31 + this.group.hashCode();
        result = result * 31 + (this.id == null ? 0 : this.id.hashCode());
        result = result * 31 + (this.selected ? 1 : 0);
        result = result * 31 + (this.label == null ? 0 : this.label.hashCode());
        result = result * 31 + (this.language == null ? 0 : this.language.hashCode());
        // order and trackIndex are added as raw ints, so tracks differing only in those values
        // usually hash differently.
        result = result * 31 + this.order;
        result = result * 31 + (this.pid == null ? 0 : this.pid.hashCode());
        result = result * 31 + (this.sampleMimeType == null ? 0 : this.sampleMimeType.hashCode());
        result = result * 31 + this.trackIndex;
        // trackType's enum hash is identity-based, so this value changes between runs and must not
        // be persisted.
        return result * 31 + this.trackType.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        // group is printed through TrackGroup's own toString, so the output length depends on how
        // many formats it holds.
        return "ExoPlayerTrack(bitrate=" + this.bitrate + ", group=" + this.group + ", id=" + this.id + ", isSelected=" + this.selected + ", label=" + this.label + ", language=" + this.language + ", order=" + this.order + ", pid=" + this.pid + ", sampleMimeType=" + this.sampleMimeType + ", trackIndex=" + this.trackIndex + ", trackType=" + this.trackType + ')';
    }

    @Nullable
    public final Integer bitrate;
    @NonNull
    public final TrackGroup group;

    @Nullable
    public final String id;

    @Nullable
    public final String label;

    public final boolean selected;
    @Nullable
    public final String pid;
    @Nullable
    public final String sampleMimeType;

    @Nullable
    public final String language;
    public final int trackIndex;
    @NonNull
    public final TrackType trackType;
    public final int order;

    /**
     * Parameters come in the same order as the fields in copy, equals, hashCode and toString; a
     * new field must be added in all five places to keep them consistent.
     */
    public ExoPlayerTrack(@Nullable Integer bitrate, @NonNull TrackGroup group, @Nullable String id, boolean selected, @Nullable String label, @Nullable String language, int order, @Nullable String pid, @Nullable String sampleMimeType, int trackIndex, @NonNull TrackType trackType) {

        this.bitrate = bitrate;
        this.group = group;
        this.id = id;
        this.selected = selected;
        this.label = label;
        this.language = language;
        this.order = order;
        this.pid = pid;
        this.sampleMimeType = sampleMimeType;
        this.trackIndex = trackIndex;
        this.trackType = trackType;
    }
}
