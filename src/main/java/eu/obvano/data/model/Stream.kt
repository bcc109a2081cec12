package eu.obvano.data.model

import android.util.Size

/** A playable stream the middleware hands out for a channel, VOD or recording. */
data class Stream(
    @JvmField val url: String,
    @JvmField val kind: StreamKind? = null,
    @JvmField val deliveryType: DeliveryType = DeliveryType.Unicast,
    /** The stream format, reported back in heartbeats. */
    @JvmField val streamType: StreamType? = null,
    @JvmField val streamId: Long? = null,
    @JvmField val contentId: Long? = null,
    /** The edge server the stream comes from. */
    @JvmField val edgesId: Long? = null,
    /** The channel, VOD or recording id. */
    @JvmField val id: Long? = null,
    @JvmField val remoteChannelUnicastId: Long? = null,
    @JvmField val drmLicenseUrl: String? = null,
    /** The ad tag of the advertisement played before the stream. */
    @JvmField val advertisement: String? = null,
    @JvmField val isPinProtected: Boolean = false,
    @JvmField val controlsEnabled: Boolean = true,
    @JvmField val isTimeshiftEnabled: Boolean = false,
    @JvmField val startPosition: Int = 0,
    @JvmField val startSeconds: Int? = null,
    @JvmField val durationSeconds: Int? = null,
    @JvmField val startOffset: Int? = null,
    @JvmField val endOffset: Int? = null,
    @JvmField val clipEndMs: Long? = null,
    @JvmField val liveTargetOffsetMs: Long = 0,
    @JvmField val transitionTimeMs: Long? = null,
    @JvmField val frameSize: FrameSize = FrameSize(0, 0),
    /** The largest picture the player may pick; not sent by the middleware, so no limit. */
    @Transient @JvmField val maxVideoSize: Size = Size(Int.MAX_VALUE, Int.MAX_VALUE),
    @JvmField val useVideoLayer: Boolean = false,
    @JvmField val multicastRtp: Boolean = false,
    @JvmField val multicastFec: Boolean = false,
    @JvmField val audioTrack: Track? = null,
    @JvmField val subtitleTrack: Track? = null,
    @JvmField val defaultAudioTrack: Track? = null,
    @JvmField val audioTracks: List<Track> = emptyList(),
    @JvmField val subtitleTracks: List<Track> = emptyList(),
    @JvmField val videoProfiles: List<VideoProfile> = emptyList(),
    @JvmField val thumbnailsManifest: ThumbnailsManifest? = null,
    @JvmField val broadcastParameters: BroadcastParameters? = null,
) {
    @JvmField val type: DeliveryType = deliveryType
    @JvmField val w: DeliveryType = deliveryType
    @JvmField val z: StreamType? = streamType
    @JvmField val f: Long? = edgesId
    @JvmField val p: Long? = id
    @JvmField val u: Long? = remoteChannelUnicastId
    @JvmField val adTagUrl: String? = advertisement
    @JvmField val hasThumbnails: Boolean = thumbnailsManifest != null
    /** A preview answer that carries no stream to play (no URL). */
    val isNone: Boolean get() = url.isEmpty()

    /** Width and height of the video picture. */
    data class FrameSize(
        @JvmField val width: Int,
        @JvmField val height: Int,
    )
}
