package eu.obvano.data.model

import com.google.android.exoplayer2.C

/**
 * Kind of a selectable track. Callers switch on the ordinal, so the order matters: Audio, Text,
 * Video.
 */
enum class TrackType {
    Audio,
    Text,
    Video,
}

object TrackTypes {
    /** The ExoPlayer C.TRACK_TYPE_* constant for a track type. */
    @JvmStatic
    fun toExoTrackType(type: TrackType): Int = when (type) {
        TrackType.Audio -> C.TRACK_TYPE_AUDIO
        TrackType.Text -> C.TRACK_TYPE_TEXT
        TrackType.Video -> C.TRACK_TYPE_VIDEO
    }
}
