package app.player

import com.google.android.exoplayer2.source.TrackGroup
import eu.obvano.data.model.TrackType

/**
 * Builds an ExoPlayerTrack with the argument names the player adapter passes.
 */
fun ExoPlayerTrack(
    bitrate: Int?,
    group: TrackGroup,
    id: String?,
    trackIndex: Int,
    sampleMimeType: String?,
    pid: String?,
    selected: Boolean,
    order: Int,
    type: TrackType,
    label: String?,
    language: String?,
): ExoPlayerTrack = ExoPlayerTrack(bitrate, group, id, selected, label, language, order, pid, sampleMimeType, trackIndex, type)

/**
 * A copy of the track with a new label and/or order; every other field is kept.
 */
fun ExoPlayerTrack.copy(label: String? = this.label, order: Int = this.order): ExoPlayerTrack =
    ExoPlayerTrack(bitrate, group, id, selected, label, language, order, pid, sampleMimeType, trackIndex, trackType)
