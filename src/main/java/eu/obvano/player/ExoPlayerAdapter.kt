/*
 * Wraps an ExoPlayer behind the Player interface: getters read state, tracks, cues and errors from
 * the player, and commands such as load, pause and setSurface either rewrite its track selection
 * parameters or forward the call. Track lists start in getTracksOfType, which turns the player's
 * current track groups into ExoPlayerTrack values, and are then relabelled or reordered with the
 * stream's metadata according to its delivery type. PlayerEventHandler is registered on the player
 * and returned as adEventListener, and it turns callbacks into PlayerListener calls, mostly only
 * when a derived value changes. onTimelineChanged fills the window, offset and anchor fields that
 * liveTimestamp reads, and a playlist change resets them. adsManager.selectedIndex carries a video
 * bitrate from load to the initial selection step of onTracksChanged, which runs only while
 * initialTrackSelection is true.
 */
package eu.obvano.player

import android.media.MediaDrm
import android.media.tv.TvView
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player.Listener
import com.google.android.exoplayer2.Player.PositionInfo
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.video.VideoSize
import app.player.copy
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.MediaDrmCallbackException
import com.google.android.exoplayer2.upstream.HttpDataSource
import eu.obvano.data.model.Stream
import eu.obvano.data.network.exceptions.MwException
import eu.obvano.data.model.DeliveryType
import eu.obvano.data.model.TrackType
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import eu.obvano.data.model.TrackTypes
import com.google.android.exoplayer2.util.Util
import app.player.ExoPlayerTrack
import app.player.MediaSourceProvider
import app.player.MediaTrack
import app.player.TrackHost
import r9.Extensions
import java.io.IOException
import java.util.Date
import java.util.LinkedHashSet

/**
 * Construction registers adsLifecycleObserver on adsManager and the shared event handler on the
 * player; subclasses reach the player, adsManager and listeners directly through the protected
 * fields.
 */
abstract class ExoPlayerAdapter(
    @JvmField protected val adsManager: TrackHost,
    private val mediaSourceProvider: MediaSourceProvider?,
    @JvmField protected val player: ExoPlayer
) : Player {
    /**
     * One-shot flag: the first onTracksChanged call clears it and applies the stream's preferred
     * audio track or the stored bitrate cap, and later calls only notify listeners. Because it is
     * a protected var, a subclass can set it back to true to run that step again.
     */
    @JvmField protected var initialTrackSelection = true

    // Internal
    @JvmField protected val adsLifecycleObserver = AdsLifecycleObserver()
    /**
     * Insertion-ordered set: listeners are notified in the order they were added, and adding the
     * same listener twice keeps a single entry.
     */
    @JvmField protected val listeners = LinkedHashSet<Player.PlayerListener>()

    @JvmField protected val handler = Handler(Looper.getMainLooper())
    /**
     * One instance serves both as the ExoPlayer listener and, through adEventListener, as the ad
     * event listener, so the last* flags it keeps are shared by all of those callbacks.
     */
    private val eventHandler = PlayerEventHandler()

    /**
     * Changed only through setPrepared, which onRenderedFirstFrame calls with true; isLive reports
     * it.
     */
    private var prepared = false
    /**
     * True while the last playback state reported was 2; written only in onPlaybackStateChanged
     * and read by isBuffering.
     */
    private var buffering = false
    /**
     * Click-through URL of the ad that last started, read by reflection; cleared when ad playback
     * stops and exposed as title.
     */
    private var clickUrl: String? = null

    /**
     * Holds the value passed to setTrackSelector and returned by getTrackSelector; no other shown
     * code reads it.
     */
    @JvmField protected var captionStyle: AdViewProvider? = null

    // Stream info
    @JvmField var stream: Stream? = null

    /**
     * Window duration in ms from the first source update after a reset that reports a non-zero
     * duration; liveTimestamp subtracts it from windowDuration to get how far the window has grown
     * since then.
     */
    @JvmField protected var windowStartTime = 0L
    /**
     * Duration in ms of the last timeline window seen on the latest source update.
     */
    @JvmField protected var windowDuration = 0L
    /**
     * Content position captured when liveEdgeDate was computed; liveTimestamp measures playback
     * relative to this position.
     */
    @JvmField protected var positionOffset = 0L
    /**
     * Wall-clock time anchoring liveTimestamp; null until the first source update after a playlist
     * change, so liveTimestamp returns -1 until then.
     */
    @JvmField protected var liveEdgeDate: Date? = null
    /**
     * Set on each playlist change; for a dynamic item onTimelineChanged anchors on this time
     * instead of the current time.
     */
    private var playbackStartDate: Date? = null

    @JvmField protected val playerListener = ProgressTicker(this)

    init {
        adsManager.addListener(adsLifecycleObserver)
        player.addListener(eventHandler)
    }

    /**
     * This adapter ignores the view; the call has no effect.
     */
    override fun setTvView(view: TvView?) {
    }

    /**
     * Applies a manual choice for one track type by rebuilding trackSelectionParameters. A null
     * track clears that type's overrides; text is then disabled, turning subtitles off, while
     * other types are re-enabled and left to automatic selection. An ExoPlayerTrack becomes a
     * single-track override on its group and re-enables the type. Any other MediaTrack is ignored.
     */
    override fun load(type: TrackType, track: MediaTrack?) {
        val trackSelector = adsManager
        val player = player
        if (track == null) {
            val parameters = player.trackSelectionParameters
                .buildUpon()
                .clearOverridesOfType(TrackTypes.toExoTrackType(type))
                .setTrackTypeDisabled(TrackTypes.toExoTrackType(type), type == TrackType.Text).build()
            player.trackSelectionParameters = parameters
            if (type == TrackType.Video) {
                // Null means automatic video quality, so no bitrate cap is left for
                // onTracksChanged to apply.
                trackSelector.selectedIndex = null
            }
        } else if (track is ExoPlayerTrack) {
            val parameters = player.trackSelectionParameters
                .buildUpon()
                .setOverrideForType(
                    TrackSelectionOverride(
                        track.group, listOf(track.trackIndex)
                    )
                )
                .setTrackTypeDisabled(TrackTypes.toExoTrackType(type), false)
                .build()
            player.trackSelectionParameters = parameters
            if (type == TrackType.Video) {
                // The chosen track's bitrate is stored as the cap that onTracksChanged reads while
                // initialTrackSelection is still true.
                trackSelector.selectedIndex = track.bitrate
            }
        }
    }

    /**
     * Returns the click-through URL of the current ad; null outside ads or when the reflective
     * read failed.
     */
    override val title: String?
        get() = clickUrl

    override val audioLanguage: String?
        get() = player.audioFormat?.language

    /**
     * Language of the first selected text track; null when subtitles are off or none are offered.
     */
    override val subtitleLanguage: String?
        get() = getTracksOfType(TrackType.Text).find { it.selected }?.language

    /**
     * Wall-clock time in ms of the current playback point. Example: liveEdgeDate at T,
     * windowStartTime 30000, windowDuration 60000, positionOffset 20000 and currentPosition 25000
     * give T + (30000 - 20000 + 25000) = T + 35000. The window-growth term moves the result
     * forward as the live window extends.
     */
    override val liveTimestamp: Long
        get() {
            val liveStart = liveEdgeDate
            return if (liveStart != null) {
                var start = liveStart.time
                val currentPosition = player.currentPosition
                // When the position equals this sentinel, the result is one ms before the anchor.
                if (currentPosition != -9223372036854775807L) {
                    val sliceDuration = windowDuration - windowStartTime
                    start += sliceDuration - positionOffset + currentPosition
                } else {
                    start -= 1
                }
                start
            } else {
                -1
            }
        }

    override val bitrate: Int?
        get() = player.videoFormat?.bitrate

    /**
     * While the player is not idle, returns its duration in ms; a negative duration or the idle
     * state both give -1.
     */
    override val duration: Long
        get() = if (isMuted) player.getDuration().takeIf { it >= 0 } ?: -1 else -1

    override fun setTrackSelector(value: AdViewProvider?) {
        captionStyle = value
    }

    override fun getTrackSelector(): AdViewProvider? {
        return captionStyle
    }

    override val adEventListener: AdEvent.AdEventListener
        get() = eventHandler

    /**
     * Cues currently shown by the player, taken from its latest cue group.
     */
    override val availableTracks: List<Cue>
        get() = player.currentCues.cues

    /**
     * Video tracks labelled from the stream's profiles and sorted by order, which is the negative
     * bitrate, so the highest bitrate comes first.
     */
    override val playlist: List<MediaTrack>
        get() = getVideoProfiles().sortedWith(VideoTrackComparator())

    /**
     * Reorders the player's text tracks with the stream's metadata; tracks that get no order from
     * the stream keep their index from getTracksOfType. The final sort is stable, so tracks with
     * equal order keep their relative position.
     */
    override val subtitles: List<MediaTrack>
        get() = getTracksOfType(TrackType.Text).let {
            val deliveryType = stream?.deliveryType
            when (deliveryType) {
                // Multicast: a match by pid takes the stream's order; unmatched tracks are kept
                // only when they are CEA-608 or CEA-708 captions, and all others are dropped.
                DeliveryType.Multicast -> {
                    val subtitles = ArrayList<ExoPlayerTrack>()
                    val streamSubtitles = stream!!.subtitleTracks
                    for (oldTrack in it) {
                        val trackByOriginalPid = streamSubtitles.find { it.pid == oldTrack.pid }
                        val track = trackByOriginalPid?.let {
                            oldTrack.copy(order = it.order)
                        } ?: (oldTrack.takeIf {
                            it.sampleMimeType == "application/cea-608" ||
                                it.sampleMimeType == "application/cea-708"
                        })
                        if (track != null) {
                            subtitles.add(track)
                        }
                    }
                    subtitles
                }
                // Unicast: matches by language code and keeps every player track, unmatched ones
                // with their own order.
                DeliveryType.Unicast -> {
                    val subtitles = ArrayList<ExoPlayerTrack>(it.size)
                    for (oldTrack in it) {
                        val track = stream!!
                            .subtitleTracks
                            .find {
                                // "cze" is matched against the player's "cs"
                                (if (it.code == "cze") "cs" else it.code) == oldTrack.language
                            }?.let {
                                oldTrack.copy(order = it.order)
                            }
                        subtitles.add(track ?: oldTrack)
                    }
                    subtitles
                }
                else -> it
            }
        }.sortedWith(SubtitleTrackComparator())

    /**
     * Audio tracks reordered with the stream's metadata, following the same delivery-type rules as
     * subtitles.
     */
    override val queue: List<MediaTrack>
        get() = getTracksOfType(TrackType.Audio).let {
            val deliveryType = stream?.deliveryType
            when (deliveryType) {
                // Multicast: walks the stream's audio tracks rather than the player's, so a player
                // track with no stream entry is dropped and a stream track with no player match is
                // skipped; each kept track takes the stream track's order.
                DeliveryType.Multicast -> {
                    val tracks = ArrayList<ExoPlayerTrack>()
                    val streamTracks = stream!!.audioTracks
                    for (streamTrack in streamTracks) {
                        val trackByPid = it.find { it.pid == streamTrack.pid }
                        val track = trackByPid?.copy(order = streamTrack.order)
                        if (track != null) {
                            tracks.add(track)
                        }
                    }
                    tracks
                }
                // Unicast: as for subtitles, a language match reads "cze" as "cs", and unmatched
                // tracks are kept with their own order.
                DeliveryType.Unicast -> {
                    val tracks = ArrayList<ExoPlayerTrack>(it.size)
                    for (oldTrack in it) {
                        val track = stream!!
                            .audioTracks
                            .find {
                                // "cze" is matched against the player's "cs"
                                (if (it.code == "cze") "cs" else it.code) == oldTrack.language
                            }?.let {
                                oldTrack.copy(order = it.order)
                            }
                        tracks.add(track ?: oldTrack)
                    }
                    tracks
                }
                else -> it
            }
        }.sortedWith(AudioTrackComparator())


    /**
     * Reports the prepared flag, which only setPrepared changes.
     */
    override val isLive: Boolean
        get() = prepared

    // Anything but the idle state
    override val isMuted: Boolean
        get() = player.playbackState != 1

    // Neither idle nor ended, and set to play when ready
    override val isAdPlaying: Boolean
        get() {
            val state = player.playbackState
            return state != 1 && state != 4 && player.playWhenReady
        }

    override val isBuffering: Boolean
        get() = buffering

    /**
     * True when any supported text track is selected.
     */
    override val isPlaying: Boolean
        get() = getTracksOfType(TrackType.Text).any { it.selected }

    /**
     * True while the player is playing an ad.
     */
    override val isReady: Boolean
        get() = player.isPlayingAd

    /**
     * True when the player reports the current media item as live.
     */
    override val isEnded: Boolean
        get() = player.isCurrentMediaItemLive

    // True unless a video track group carries a selection override
    val isAutoVideoQuality: Boolean
        get() {
            // Type 2 is the video type, as in onTracksChanged; with no video groups at all the
            // result is true.
            val videoGroups = player.currentTracks.groups.filter { it.mediaTrackGroup.type == 2 }
            val overrides = player.trackSelectionParameters.overrides
            return videoGroups.none { overrides[it.mediaTrackGroup] != null }
        }

    // The ended state
    val hasEnded: Boolean
        get() = player.playbackState == 4

    override val isChromecast: Boolean
        get() = false

    // A dynamic item without an ad whose stream allows time shift; onChannelChanged reports each
    // change of this value.
    override val isPrepared: Boolean
        get() = player.isCurrentMediaItemDynamic && !isReady && stream?.isTimeshiftEnabled == true

    /**
     * Stores the flag and calls onResume on every listener only when the value changes, so
     * repeated calls with the same value notify nobody.
     */
    fun setPrepared(value: Boolean) {
        val callListeners = prepared != value
        prepared = value
        if (callListeners) {
            for (listener in listeners) {
                listener.onResume(this)
            }
        }
    }

    override fun addListener(callback: Player.PlayerListener) {
        listeners += callback
    }

    override fun removeListener(callback: Player.PlayerListener) {
        listeners -= callback
    }

    /**
     * Passing null detaches the current surface holder from the player.
     */
    override fun setSurface(holder: SurfaceHolder?) {
        player.setVideoSurfaceHolder(holder)
    }

    override fun pause() {
        player.pause()
    }

    /**
     * Maps the player's current error to a PlayerException, or returns null when there is none.
     * Only type 0 is inspected further; every other type maps to Unknown.
     */
    override val error: PlayerException?
        get() = player.playerError?.let { error ->
            when (error.type) {
                // Source error
                0 -> {
                    // The cause of a source error is cast to IOException, and the branches below
                    // pick a result from its concrete type.
                    val exception = error.cause as IOException
                    val cause = exception.cause
                    // Branches are tested in order; InvalidResponseCodeException is a subclass of
                    // HttpDataSourceException, so it must stay ahead of that branch or the
                    // response code would be reported as a connectivity issue.
                    when (exception) {
                        is DrmSession.DrmSessionException -> {
                            // A DRM failure whose callback exception wraps an MwException is
                            // reported as that MwException; otherwise the result depends on
                            // whether MediaDrm supports the Widevine scheme on this device.
                            when {
                                cause is MediaDrmCallbackException && cause.cause is MwException ->
                                    PlayerException.Mw(cause.cause as MwException)
                                else -> when (MediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID)) {
                                    true -> PlayerException.UnsupportedDrm.instance
                                    else -> PlayerException.UnableToDecrypt.instance
                                }
                            }
                        }
                        is HttpDataSource.InvalidResponseCodeException -> PlayerException.InvalidResponseCode(exception.responseCode)
                        is HttpDataSource.HttpDataSourceException -> PlayerException.ConnectivityIssue.instance
                        else -> PlayerException.Unknown.instance
                    }
                }
                else -> {
                    PlayerException.Unknown.instance
                }
            }
        }

    /**
     * Asks mediaSourceProvider for the ads loader of the current media item and calls
     * focusSkipButton on it; nothing happens when there is no item, no provider or no loader.
     */
    override fun prepare() {
        player.currentMediaItem?.let {
            mediaSourceProvider?.getAdsLoader(it)?.run {
                focusSkipButton()
            }
        }
    }

    /**
     * Replaces a video track's label with that of the stream profile whose bitrate equals the
     * track bitrate in kbps. Example: a 2_500_000 bps track matches a profile with bitrate 2500. A
     * track without a bitrate is looked up as 0, and unmatched tracks keep their "kbps" label.
     */
    private fun getVideoProfiles(): List<ExoPlayerTrack> = getTracksOfType(TrackType.Video).let {
        val profiles = stream?.videoProfiles
        it.mapTo(ArrayList()) {
            val trackIndex = it.bitrate ?: 0
            val profile = profiles?.find { it.bitrate == trackIndex / 1_000 }
            if (profile != null) {
                it.copy(label = profile.label)
            } else {
                it
            }
        }
    }

    /**
     * Builds ExoPlayerTrack values from the player's current track groups of one type. It skips
     * unsupported groups and tracks and, for video, tracks taller than maxVideoHeight, then sorts
     * the result by order.
     */
    private fun getTracksOfType(type: TrackType): List<ExoPlayerTrack> {
        val exoTrackType = TrackTypes.toExoTrackType(type)
        val player = player
        val groups = player.currentTracks.groups
        val typeGroups = groups.filter {
            it.mediaTrackGroup.type == exoTrackType &&
                it.isSupported
        }
        val tracks = ArrayList<ExoPlayerTrack>()
        for (group in typeGroups) {
            val trackGroup = group.mediaTrackGroup
            for (index in 0 until trackGroup.length) {
                if (!group.isTrackSupported(index)) {
                    continue
                }
                val trackFormat = trackGroup.getFormat(index)
                if (type == TrackType.Video && trackFormat.height > player.trackSelectionParameters.maxVideoHeight) {
                    continue
                }
                tracks.add(
                    ExoPlayerTrack(
                        bitrate = trackFormat.bitrate,
                        group = trackGroup,
                        id = trackFormat.id,
                        trackIndex = index,
                        sampleMimeType = trackFormat.sampleMimeType,
                        pid = Extensions.pid(trackFormat),
                        selected = when (type) {
                            // A video track counts as selected when its format id equals the
                            // playing video format's id, not when its group reports it selected.
                            TrackType.Video -> trackFormat.id == player.videoFormat?.id
                            else -> group.isTrackSelected(index)
                        },
                        order = when (type) {
                            // Negative bitrate makes an ascending sort put higher bitrates first;
                            // for other types order is the insertion index, e.g. 0, 1, 2, so
                            // sorting keeps group order.
                            TrackType.Video -> -trackFormat.bitrate
                            else -> tracks.size
                        },
                        type = type,
                        label = when (type) {
                            // Example: 2_500_000 bps gives "2500 kbps", using integer division.
                            TrackType.Video -> "${trackFormat.bitrate / 1000} kbps"
                            else -> Player.LanguageFormatter.formatLanguage(trackFormat.language)
                        },
                        language = trackFormat.language,
                    )
                )
            }
        }
        return tracks.sortedWith(TrackIndexComparator())
    }

    /**
     * Its only behaviour is calling adsManager.reset() when it is created; the adapter creates it
     * once, during construction.
     */
    inner class AdsLifecycleObserver {
        init {
            adsManager.reset()
        }
    }

    /**
     * Stores the URL and calls onRelease on every listener only if the value differs from the
     * previous one; passing the same value, null included, notifies nobody.
     */
    private companion object {
        private fun updateAdUrl(adapter: ExoPlayerAdapter, url: String?) {
            val changed = adapter.clickUrl != url
            adapter.clickUrl = url
            if (changed) {
                for (listener in adapter.listeners) {
                    listener.onRelease(adapter)
                }
            }
        }
    }

    /**
     * Turns player and ad callbacks into listener calls. Most notifications are edge-triggered:
     * each last* flag holds the value from the previous check, starts false, and listeners are
     * called only when the recomputed value differs. lastPlaying and lastPlayingAd are updated
     * from several callbacks, so a change already reported by one is not reported again by
     * another.
     */
    inner class PlayerEventHandler : Listener, AdEvent.AdEventListener {
        private var lastEnded = false
        private var lastPlaying = false
        private var lastPlayingAd = false
        private var lastHasCaptions = false
        private var lastHasMedia = false

        /**
         * The two when blocks are independent: the first records the click-through URL on STARTED,
         * and the second dispatches listener calls.
         */
        override fun onAdEvent(event: AdEvent) {
            when (event.type) {
                AdEvent.AdEventType.STARTED -> {
                    val ad = event.ad
                    updateAdUrl(
                        this@ExoPlayerAdapter,
                        try {
                            // Reads the clickThroughUrl field by reflection; getDeclaredField
                            // searches only the ad's own runtime class. A null ad, a missing field
                            // or any other failure yields null, and so does a value that is not a
                            // String.
                            val field = ad!!.javaClass.getDeclaredField("clickThroughUrl")
                            field.isAccessible = true
                            field.get(ad) as? String
                        } catch (t: Throwable) {
                            null
                        }
                    )
                }
                else -> {}
            }
            when (event.type) {
                // Tapped ads call onAdEnded, and skippable-state changes call onAdStarted, on each
                // listener; other event types only pass through the first block.
                AdEvent.AdEventType.TAPPED -> {
                    for (listener in listeners) {
                        listener.onAdEnded(this@ExoPlayerAdapter)
                    }
                }
                AdEvent.AdEventType.SKIPPABLE_STATE_CHANGED -> {
                    for (listener in listeners) {
                        listener.onAdStarted(this@ExoPlayerAdapter)
                    }
                }
                else -> {}
            }
        }

        /**
         * Every cue update calls onReady on each listener; the new cues can then be read through
         * availableTracks.
         */
        override fun onCues(cues: CueGroup) {
            for (listener in listeners) {
                listener.onReady(this@ExoPlayerAdapter)
            }
        }

        /**
         * Records the buffering state and calls onTrackChanged on every change, then checks four
         * derived values in turn, each of which notifies only when it changes. Leaving an ad also
         * clears the click URL, which calls onRelease.
         */
        override fun onPlaybackStateChanged(state: Int) {
            buffering = (state == 2)
            for (listener in listeners) {
                listener.onTrackChanged(this@ExoPlayerAdapter)
            }
            val showMedia = isMuted
            if (lastHasMedia != showMedia) {
                lastHasMedia = showMedia
                for (listener in listeners) {
                    listener.onStart(this@ExoPlayerAdapter)
                }
            }
            val playing = isAdPlaying
            if (lastPlaying != playing) {
                lastPlaying = playing
                for (listener in listeners) {
                    listener.onBuffering(this@ExoPlayerAdapter)
                }
            }
            // The same ad check appears in onPositionDiscontinuity and onTimelineChanged; the
            // shared lastPlayingAd flag keeps one change from being notified twice.
            val playingAd = isReady
            if (lastPlayingAd != playingAd) {
                lastPlayingAd = playingAd
                for (listener in listeners) {
                    listener.onAdError(this@ExoPlayerAdapter)
                }
                if (!playingAd) {
                    updateAdUrl(this@ExoPlayerAdapter, null)
                }
            }
            val ended = hasEnded
            if (lastEnded != ended) {
                lastEnded = ended
                for (listener in listeners) {
                    listener.onStreamError(this@ExoPlayerAdapter)
                }
            }
        }

        /**
         * On the first call only, applies an initial choice based on the stream's delivery type;
         * every call then ends with onSeek on each listener.
         */
        override fun onTracksChanged(tracks: Tracks) {
            if (initialTrackSelection) {
                initialTrackSelection = false
                val stream = stream
                val deliveryType = stream?.deliveryType
                val player = player
                when (deliveryType) {
                    DeliveryType.Multicast -> {
                        // Multicast: selects the supported audio track whose pid equals the
                        // stream's default audio pid, unless the current audio format already has
                        // that pid; the labelled break stops at the first match across all groups.
                        val preferredLanguage = stream?.defaultAudioTrack?.pid
                        if (preferredLanguage != null) {
                            val currentLanguage = player.audioFormat?.let { Extensions.pid(it) }
                            if (currentLanguage != preferredLanguage) {
                                val groups = player.currentTracks.groups
                                // Audio track groups
                                val typeGroups = groups.filter {
                                    it.mediaTrackGroup.type == 1 && it.isSupported
                                }
                                block@ for (typeGroup in typeGroups) {
                                    val trackGroup = typeGroup.mediaTrackGroup
                                    for (index in 0 until trackGroup.length) {
                                        if (typeGroup.isTrackSupported(index)) {
                                            val trackFormat = trackGroup.getFormat(index)
                                            if (Extensions.pid(trackFormat) == preferredLanguage) {
                                                player.setTrackSelectionParameters(
                                                    player.trackSelectionParameters
                                                        .buildUpon()
                                                        .setTrackTypeDisabled(1, false)
                                                        .setOverrideForType(
                                                            TrackSelectionOverride(
                                                                trackGroup,
                                                                listOf(index)
                                                            )
                                                        )
                                                        .build()
                                                )
                                                break@block
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    DeliveryType.Unicast -> {
                        // Unicast: the bitrate stored by load for a manual video choice is read
                        // once, and adsManager.reset() is called before any override is applied.
                        val globalMaxBitrate = adsManager.selectedIndex
                        if (globalMaxBitrate != null) {
                            val maxLimit = globalMaxBitrate.toInt()
                            adsManager.reset()

                            if (maxLimit <= Int.MAX_VALUE) {
                                val groups = player.currentTracks.groups
                                // Video track groups
                                val typeGroups = groups.filter {
                                    it.mediaTrackGroup.type == 2 &&
                                        it.isSupported
                                }

                                val candidates = ArrayList<ExoPlayerTrack>()
                                for (group in typeGroups) {
                                    val trackGroup = group.mediaTrackGroup
                                    for (index in 0 until trackGroup.length) {
                                        if (group.isTrackSupported(index)) {
                                            val trackFormat = trackGroup.getFormat(index)
                                            // A candidate must fit within maxVideoHeight and have
                                            // a bitrate no higher than the cap.
                                            if (trackFormat.height <= player.trackSelectionParameters.maxVideoHeight && trackFormat.bitrate <= maxLimit) {
                                                candidates.add(
                                                    ExoPlayerTrack(
                                                        bitrate = trackFormat.bitrate,
                                                        group = trackGroup,
                                                        id = trackFormat.id,
                                                        trackIndex = index,
                                                        sampleMimeType = trackFormat.sampleMimeType,
                                                        pid = Extensions.pid(trackFormat),
                                                        selected = trackFormat.id == player.videoFormat?.id,
                                                        order = -trackFormat.bitrate,
                                                        type = TrackType.Video,
                                                        label = "${trackFormat.bitrate / 1000} kbps",
                                                        language = trackFormat.language,
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                                // The highest bitrate not above the cap wins. Example: a cap of
                                // 3_000_000 with tracks of 1_500_000, 2_800_000 and 4_000_000
                                // picks 2_800_000. On a tie the first candidate is kept, and with
                                // no candidate nothing is overridden.
                                val parity = candidates.maxByOrNull {
                                    it.bitrate ?: 0
                                }

                                if (parity != null) {
                                    player.setTrackSelectionParameters(
                                        player.trackSelectionParameters
                                            .buildUpon()
                                            .setOverrideForType(
                                                TrackSelectionOverride(
                                                    parity.group, listOf(parity.trackIndex)
                                                )
                                            )
                                            .build()
                                    )
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            for (listener in listeners) {
                listener.onSeek(this@ExoPlayerAdapter)
            }
        }

        /**
         * Seeks call onCompletion and then onStop on each listener; automatic transitions, such as
         * moving between an ad and content, only re-check whether an ad is playing.
         */
        override fun onPositionDiscontinuity(
            oldPosition: PositionInfo,
            newPosition: PositionInfo,
            reason: Int
        ) {
            when (reason) {
                // Seek
                1 -> {
                    for (listener in listeners) {
                        listener.onCompletion(this@ExoPlayerAdapter)
                    }
                    for (listener in listeners) {
                        listener.onStop(this@ExoPlayerAdapter)
                    }
                }
                // Automatic transition
                0 -> {
                    val playingAd = isReady
                    if (lastPlayingAd != playingAd) {
                        lastPlayingAd = playingAd
                        for (listener in listeners) {
                            listener.onAdError(this@ExoPlayerAdapter)
                        }
                        if (!playingAd) {
                            updateAdUrl(this@ExoPlayerAdapter, null)
                        }
                    }
                }
            }
        }

        /**
         * Source updates refresh the live anchor and the window sizes, and playlist changes reset
         * them. Both paths then call onCompletion and onStop, re-check ad playback, and re-check
         * the isPrepared value, calling onChannelChanged when it changes.
         */
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            when (reason) {
                // Source update
                1 -> {
                    // The anchor is recomputed while positionOffset is 0 or liveEdgeDate is null,
                    // and never during an ad; once both are set, later source updates only refresh
                    // the window sizes.
                    if (positionOffset == 0L || liveEdgeDate == null) {
                        if (!isReady) {
                            // For a dynamic item the anchor is the playback start time, or now if
                            // unset, minus the distance from positionOffset to the end of the
                            // duration. Example: duration 60000, positionOffset 55000 and start S
                            // give S - 5000. An unset duration falls back to the start time or
                            // now.
                            player.takeIf { it.isCurrentMediaItemDynamic }?.let { player2 ->
                                var criticalTimeExceeded = playbackStartDate
                                // When the item is live and Extensions.isOlderThan(1000L, start)
                                // holds, seeks back by the time elapsed since the start. Example:
                                // contentPosition 60000 and a start 3000 ms ago seek to 57000.
                                if (isEnded && criticalTimeExceeded != null && Extensions.isOlderThan(1000L, criticalTimeExceeded)) {
                                    player2.seekTo(player2.contentPosition - (System.currentTimeMillis() - criticalTimeExceeded.time))
                                }
                                positionOffset = player2.contentPosition
                                liveEdgeDate = player2.getDuration()
                                    .takeIf {
                                        it != -9223372036854775807L
                                    }?.let { duration ->
                                        Date(
                                            (criticalTimeExceeded?.time ?: System.currentTimeMillis()) - (duration - positionOffset)
                                        )
                                    } ?: (criticalTimeExceeded ?: Date())
                            } ?: player.also { player2 ->
                                positionOffset = player2.contentPosition
                                liveEdgeDate = Date()
                                // For a non-dynamic item the anchor is now minus (duration -
                                // positionOffset), or simply now when the duration is unset.
                                liveEdgeDate = player2.getDuration().takeIf {
                                    it != -9223372036854775807L
                                }?.let { duration ->
                                    Date(
                                        System.currentTimeMillis() - (duration - positionOffset)
                                    )
                                } ?: Date()
                            }
                        }
                    }
                    // Each window overwrites windowDuration, so the last window's duration is
                    // kept; windowStartTime takes the first non-zero duration seen after a reset.
                    for (index in 0 until timeline.windowCount) {
                        val wnd = Timeline.Window()
                        timeline.getWindow(index, wnd)
                        windowDuration = Util.usToMs(wnd.durationUs)
                        if (windowStartTime == 0L) {
                            windowStartTime = Util.usToMs(wnd.durationUs)
                        }
                    }
                }
                // Playlist change
                0 -> {
                    // Playlist change: clears the window sizes and the anchor so the next source
                    // update recomputes them, and records now as the playback start.
                    windowDuration = 0
                    windowStartTime = windowDuration
                    liveEdgeDate = null
                    positionOffset = 0
                    playbackStartDate = Date()
                }
            }
            for (listener in listeners) {
                listener.onCompletion(this@ExoPlayerAdapter)
            }
            for (listener in listeners) {
                listener.onStop(this@ExoPlayerAdapter)
            }
            val playingAd = isReady
            if (lastPlayingAd != playingAd) {
                lastPlayingAd = playingAd
                for (listener in listeners) {
                    listener.onAdError(this@ExoPlayerAdapter)
                }
                if (!playingAd) {
                    updateAdUrl(this@ExoPlayerAdapter, null)
                }
            }
            // Same expression as isPrepared; lastHasCaptions holds its previous value.
            val hasCaptions = player.isCurrentMediaItemDynamic && !isReady && stream?.isTimeshiftEnabled == true
            if (lastHasCaptions != hasCaptions) {
                lastHasCaptions = hasCaptions
                for (listener in listeners) {
                    listener.onChannelChanged(this@ExoPlayerAdapter)
                }
            }
        }

        /**
         * Passes the new video width and height in pixels to each listener's onSizeChanged.
         */
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            for (listener in listeners) {
                listener.onSizeChanged(this@ExoPlayerAdapter, videoSize.width, videoSize.height)
            }
        }

        /**
         * isAdPlaying depends on playWhenReady, so only that value is re-checked here, sharing
         * lastPlaying with onPlaybackStateChanged.
         */
        override fun onPlayWhenReadyChanged(
            playWhenReady: Boolean,
            reason: Int
        ) {
            val playing = isAdPlaying
            if (lastPlaying != playing) {
                lastPlaying = playing
                for (listener in listeners) {
                    listener.onBuffering(this@ExoPlayerAdapter)
                }
            }
        }

        /**
         * Each player error calls onPause on every listener; the mapped error can then be read
         * through error.
         */
        override fun onPlayerError(error: PlaybackException) {
            for (listener in listeners) {
                listener.onPause(this@ExoPlayerAdapter)
            }
        }

        // First frame rendered
        override fun onRenderedFirstFrame() {
            // setPrepared notifies onResume only when this is the first rendered frame since the
            // flag was last false.
            setPrepared(true)
        }
    }

    /**
     * All four comparators sort ascending by order; Kotlin's sortedWith is stable, so tracks with
     * equal order keep their previous sequence.
     */
    class AudioTrackComparator : Comparator<ExoPlayerTrack> {
        override fun compare(first: ExoPlayerTrack, second: ExoPlayerTrack) =
            compareValues(first.order, second.order)
    }

    class VideoTrackComparator : Comparator<ExoPlayerTrack> {
        override fun compare(first: ExoPlayerTrack, second: ExoPlayerTrack) =
            compareValues(first.order, second.order)
    }

    class SubtitleTrackComparator : Comparator<ExoPlayerTrack> {
        override fun compare(first: ExoPlayerTrack, second: ExoPlayerTrack) =
            compareValues(first.order, second.order)
    }

    class TrackIndexComparator : Comparator<ExoPlayerTrack> {
        override fun compare(first: ExoPlayerTrack, second: ExoPlayerTrack) =
            compareValues(first.order, second.order)
    }
}
