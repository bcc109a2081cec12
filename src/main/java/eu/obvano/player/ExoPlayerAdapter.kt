package eu.obvano.player

import android.media.MediaDrm
import android.media.tv.TvView
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.d0_2
import com.google.android.exoplayer2.e0_2
import com.google.android.exoplayer2.j_2
import com.google.android.exoplayer2.w
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.MediaDrmCallbackException
import com.google.android.exoplayer2.upstream.HttpDataSource
import eu.obvano.data.model.Stream
import eu.obvano.data.network.exceptions.MwException
import fd.DeliveryType
import fd.TrackType
import h6.k_2
import i3.TrackTypes
import l6.a0_2
import app.player.ExoPlayerTrack
import app.player.MediaSourceProvider
import app.player.MediaTrack
import app.player.TrackHost
import r9.Extensions
import java.io.IOException
import java.util.Date
import java.util.LinkedHashSet

open class ExoPlayerAdapter(
    private val adsManager: TrackHost,
    private val mediaSourceProvider: MediaSourceProvider?,
    private val player: j_2
) : Player {
    private var initialTrackSelection = true

    // Internal
    private val adsLifecycleObserver = AdsLifecycleObserver()
    /**
     * A listener added twice is notified once, and notification follows the order of addition. The
     * set is iterated directly, so adding or removing a listener from inside a callback throws
     * ConcurrentModificationException.
     */
    private val listeners = LinkedHashSet<Player.PlayerListener>()

    private val handler = Handler(Looper.getMainLooper())
    private val eventHandler = PlayerEventHandler()

    private var prepared = false
    private var buffering = false
    private var clickUrl: String? = null

    private var captionStyle: i6.b_2? = null

    // Stream info
    var stream: Stream? = null

    private var windowStartTime = 0L
    private var windowDuration = 0L
    private var positionOffset = 0L
    private var liveEdgeDate: Date? = null
    private var playbackStartDate: Date? = null

    private val playerListener = ProgressTicker(this)

    /**
     * Property initializers run first, so constructing AdsLifecycleObserver has already called
     * adsManager.reset() before it is registered here.
     */
    init {
        adsManager.addListener(adsLifecycleObserver)
        player.C(eventHandler)
    }

    override fun setTvView(view: TvView?) {
    }

    override fun load(type: TrackType, track: MediaTrack?) {
        val trackSelector = adsManager
        val player = player
        // A track that is not an ExoPlayerTrack is ignored without any change.
        if (track == null) {
            // With no track, the override for the type is dropped, and l receives true only for
            // Text. preferredBitrate follows the last explicit video choice and becomes null after
            // an automatic one.
            val parameters = player.S()
                .a()
                .b(TrackTypes.toExoTrackType(type))
                .l(TrackTypes.toExoTrackType(type), type == TrackType.Text).a()
            player.x(parameters)
            if (type == TrackType.Video) {
                trackSelector.preferredBitrate = null
            }
        } else if (track is ExoPlayerTrack) {
            val parameters = player.S()
                .a()
                .g(
                    k_2(
                        track.group, listOf(track.trackIndex)
                    )
                )
                .l(TrackTypes.toExoTrackType(type), false)
                .a()
            player.x(parameters)
            if (type == TrackType.Video) {
                trackSelector.preferredBitrate = track.bitrate
            }
        }
    }

    override val title: String?
        get() = clickUrl

    override val audioLanguage: String?
        get() = player.g()?.d

    override val subtitleLanguage: String?
        get() = getTracksOfType(TrackType.Text).find { it.selected }?.language

    override val liveTimestamp: Long
        get() {
            val liveStart = liveEdgeDate
            return if (liveStart != null) {
                var start = liveStart.time
                val currentPosition = player.j()
                // When the position equals the sentinel -9223372036854775807, the result is one
                // less than the live edge time. With no live edge date the getter returns -1.
                if (currentPosition != -9223372036854775807L) {
                    // Example: live edge 10_000_000, windowDuration 60_000, windowStartTime
                    // 20_000, positionOffset 30_000 and position 35_000 give 10_000_000 + 40_000 -
                    // 30_000 + 35_000 = 10_045_000.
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
        get() = player.F()?.i

    /**
     * Returns -1 unless isMuted is true and the player's duration is non-negative.
     */
    override val duration: Long
        get() = if (isMuted) player.getDuration().takeIf { it >= 0 } ?: -1 else -1

    override fun setTrackSelector(value: i6.b_2?) {
        captionStyle = value
    }

    override fun getTrackSelector(): i6.b_2? {
        return captionStyle
    }

    override val adEventListener: AdEvent.AdEventListener
        get() = eventHandler

    override val availableTracks: List<x5.a_2>
        get() = player.J().a

    override val playlist: List<MediaTrack>
        get() = getVideoProfiles().sortedWith(VideoTrackComparator())

    override val subtitles: List<MediaTrack>
        get() = getTracksOfType(TrackType.Text).let {
            val deliveryType = stream?.deliveryType
            when (deliveryType) {
                DeliveryType.Multicast -> {
                    val subtitles = ArrayList<ExoPlayerTrack>()
                    val streamSubtitles = stream!!.subtitleTracks
                    // Player tracks whose pid is listed take the stream's order. Unlisted tracks
                    // are kept only if they are CEA-608 or CEA-708 captions, and they keep their
                    // positional order.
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
                DeliveryType.Unicast -> {
                    val subtitles = ArrayList<ExoPlayerTrack>(it.size)
                    for (oldTrack in it) {
                        // The first stream track with a matching language supplies the order.
                        // Unmatched tracks keep their positional order, so they can sort in
                        // between stream orders.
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

    override val queue: List<MediaTrack>
        get() = getTracksOfType(TrackType.Audio).let {
            val deliveryType = stream?.deliveryType
            when (deliveryType) {
                DeliveryType.Multicast -> {
                    val tracks = ArrayList<ExoPlayerTrack>()
                    val streamTracks = stream!!.audioTracks
                    // This walks the stream's list, not the player's. Player tracks whose pid is
                    // not listed in stream.audioTracks are dropped, and a pid listed twice yields
                    // the track twice.
                    for (streamTrack in streamTracks) {
                        val trackByPid = it.find { it.pid == streamTrack.pid }
                        val track = trackByPid?.copy(order = streamTrack.order)
                        if (track != null) {
                            tracks.add(track)
                        }
                    }
                    tracks
                }
                DeliveryType.Unicast -> {
                    val tracks = ArrayList<ExoPlayerTrack>(it.size)
                    for (oldTrack in it) {
                        // The first stream track with a matching language supplies the order.
                        // Unmatched tracks keep their positional order, so they can sort in
                        // between stream orders.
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


    override val isLive: Boolean
        get() = prepared

    // Anything but the idle state
    override val isMuted: Boolean
        get() = player.l() != 1

    // Neither idle nor ended, and set to play when ready
    override val isAdPlaying: Boolean
        get() {
            val state = player.l()
            return state != 1 && state != 4 && player.n()
        }

    override val isBuffering: Boolean
        get() = buffering

    override val isPlaying: Boolean
        get() = getTracksOfType(TrackType.Text).any { it.selected }

    override val isReady: Boolean
        get() = player.a()

    override val isEnded: Boolean
        get() = player.V()

    // True unless a video track group carries a selection override
    override val isAutoVideoQuality: Boolean
        get() {
            val videoGroups = player.G().a.filter { it.c.d == 2 }
            val overrides = player.S().z
            return videoGroups.none { overrides[it.c] != null }
        }

    // The ended state
    val hasEnded: Boolean
        get() = player.l() == 4

    override val isChromecast: Boolean
        get() = false

    fun setPrepared(value: Boolean) {
        // Listeners are notified only when the value changes, so repeated n() callbacks notify
        // once.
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

    override fun setSurface(holder: SurfaceHolder?) {
        player.z(holder)
    }

    override fun pause() {
        player.pause()
    }

    override val error: PlayerException?
        get() = player.b()?.let { error ->
            when (error.d) {
                // Source error
                0 -> {
                    val exception = error.cause as IOException
                    val cause = exception.cause
                    // InvalidResponseCodeException must be checked before HttpDataSourceException
                    // because it is a subclass. In the other order, every bad HTTP status would
                    // become ConnectivityIssue.
                    when (exception) {
                        is DrmSession.DrmSessionException -> {
                            when {
                                // An MwException wrapped in MediaDrmCallbackException is passed
                                // through as is. Any other DRM session failure is classified by
                                // isCryptoSchemeSupported.
                                cause is MediaDrmCallbackException && cause.cause is MwException ->
                                    PlayerException.Mw(cause.cause as MwException)
                                else -> when (MediaDrm.isCryptoSchemeSupported(m4.a_2.d)) {
                                    true -> PlayerException.UnsupportedDrm
                                    else -> PlayerException.UnableToDecrypt
                                }
                            }
                        }
                        is HttpDataSource.InvalidResponseCodeException -> PlayerException.InvalidResponseCode(exception.e)
                        is HttpDataSource.HttpDataSourceException -> PlayerException.ConnectivityIssue
                        else -> PlayerException.Unknown
                    }
                }
                else -> {
                    PlayerException.Unknown
                }
            }
        }

    override fun prepare() {
        // Nothing happens when p() returns null, there is no mediaSourceProvider, or the chain
        // yields null.
        player.p()?.let {
            mediaSourceProvider?.createMediaSource(it)?.m?.u?.run {
                focus()
            }
        }
    }

    private fun getVideoProfiles(): List<ExoPlayerTrack> = getTracksOfType(TrackType.Video).let {
        val profiles = stream?.videoProfiles
        it.mapTo(ArrayList()) {
            val trackIndex = it.bitrate ?: 0
            // The track bitrate is divided by 1_000 before matching, so 2_500_000 and 2_500_999
            // both match a profile of 2500. A null bitrate matches only a profile of 0. Unmatched
            // tracks keep their "kbps" label.
            val profile = profiles?.find { it.bitrate == trackIndex / 1_000 }
            if (profile != null) {
                it.copy(label = profile.label)
            } else {
                it
            }
        }
    }

    private fun getTracksOfType(type: TrackType): List<ExoPlayerTrack> {
        val exoTrackType = TrackTypes.toExoTrackType(type)
        val player = player
        val groups = player.G().a
        val typeGroups = groups.filter {
            it.c.d == exoTrackType &&
                it.a()
        }
        val tracks = ArrayList<ExoPlayerTrack>()
        for (group in typeGroups) {
            val trackGroup = group.c
            for (index in 0 until trackGroup.a) {
                if (!group.b(index)) {
                    continue
                }
                val trackFormat = trackGroup.e[index]
                // Video formats whose s exceeds c of the current S() parameters are left out of
                // every list.
                if (type == TrackType.Video && trackFormat.s > player.S().c) {
                    continue
                }
                tracks.add(
                    ExoPlayerTrack(
                        bitrate = trackFormat.i,
                        group = trackGroup,
                        id = trackFormat.a,
                        trackIndex = index,
                        sampleMimeType = trackFormat.m,
                        pid = Extensions.pid(trackFormat),
                        selected = when (type) {
                            TrackType.Video -> trackFormat.a == player.F()?.a
                            else -> group.f[index]
                        },
                        order = when (type) {
                            // The negated bitrate makes ascending sorts put the highest bitrate
                            // first. Other types use insertion position, that is, group order and
                            // then index order.
                            TrackType.Video -> -trackFormat.i
                            else -> tracks.size
                        },
                        type = type,
                        label = when (type) {
                            // Integer division truncates, so 2_499_999 becomes "2499 kbps".
                            TrackType.Video -> "${trackFormat.i / 1000} kbps"
                            else -> Player.LanguageFormatter.formatLanguage(trackFormat.d)
                        },
                        language = trackFormat.d,
                    )
                )
            }
        }
        // sortedWith is stable, so tracks with equal order keep their insertion order.
        return tracks.sortedWith(TrackIndexComparator())
    }

    inner class AdsLifecycleObserver {
        init {
            adsManager.reset()
        }
    }

    private companion object {
        private fun updateAdUrl(adapter: ExoPlayerAdapter, url: String?) {
            // Listeners hear only about an actual change, so repeated identical values stay
            // silent.
            val changed = adapter.clickUrl != url
            adapter.clickUrl = url
            if (changed) {
                for (listener in adapter.listeners) {
                    listener.onRelease(adapter)
                }
            }
        }
    }

    inner class PlayerEventHandler : w.b_2, AdEvent.AdEventListener {
        private var lastEnded = false
        private var lastPlaying = false
        private var lastPlayingAd = false
        private var lastHasCaptions = false
        private var lastHasMedia = false

        override fun onAdEvent(event: AdEvent) {
            when (event.type) {
                AdEvent.AdEventType.STARTED -> {
                    val ad = event.ad
                    updateAdUrl(
                        this@ExoPlayerAdapter,
                        try {
                            // The URL is read reflectively. Any Throwable, including a missing
                            // field, yields null, which clears a previously stored URL and
                            // notifies listeners.
                            val field = ad.javaClass.getDeclaredField("clickThroughUrl")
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

        override fun x(cues: x5.c_2) {
            for (listener in listeners) {
                listener.onReady(this@ExoPlayerAdapter)
            }
        }

        override fun M(state: Int) {
            // Every state callback notifies onTrackChanged. The checks below notify only when
            // their cached last* flag flips. lastPlaying is shared with J, and lastPlayingAd with
            // P and K, so each transition is reported once, by whichever callback sees it first.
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
            val playingAd = isReady
            if (lastPlayingAd != playingAd) {
                lastPlayingAd = playingAd
                for (listener in listeners) {
                    listener.onAdError(this@ExoPlayerAdapter)
                }
                // The stored click URL is cleared whenever isReady turns false.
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

        override fun E(tracks: e0_2) {
            // This flag is never set back to true in this class. Stream preferences therefore
            // apply only to the first tracks callback in the adapter's life, not to each playlist
            // item.
            if (initialTrackSelection) {
                initialTrackSelection = false
                val stream = stream
                val deliveryType = stream?.deliveryType
                val player = player
                when (deliveryType) {
                    DeliveryType.Multicast -> {
                        // The audio track is chosen by the pid of the stream's default audio
                        // track. Nothing changes if the current audio pid already matches or no
                        // available track carries it. The first match across groups wins.
                        val preferredLanguage = stream?.defaultAudioTrack?.pid
                        if (preferredLanguage != null) {
                            val currentLanguage = player.g()?.let { Extensions.pid(it) }
                            if (currentLanguage != preferredLanguage) {
                                val groups = player.G().a
                                // Audio track groups
                                val typeGroups = groups.filter {
                                    it.c.d == 1 && it.a()
                                }
                                block@ for (typeGroup in typeGroups) {
                                    val trackGroup = typeGroup.c
                                    for (index in 0 until trackGroup.a) {
                                        if (typeGroup.b(index)) {
                                            val trackFormat = trackGroup.e[index]
                                            if (Extensions.pid(trackFormat) == preferredLanguage) {
                                                player.x(
                                                    player.S()
                                                        .a()
                                                        .l(1, false)
                                                        .g(
                                                            k_2(
                                                                trackGroup,
                                                                listOf(index)
                                                            )
                                                        )
                                                        .a()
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
                        // The stored preferredBitrate is consumed here: it is read once, then
                        // reset() is called before the override is built. The highest-bitrate
                        // video track not above the limit wins. For example, tracks at 800_000,
                        // 2_000_000 and 4_000_000 with a limit of 3_000_000 select 2_000_000. If
                        // no track fits, no override is set.
                        val globalMaxBitrate = adsManager.preferredBitrate
                        if (globalMaxBitrate != null) {
                            val maxLimit = globalMaxBitrate.toInt()
                            adsManager.reset()

                            if (maxLimit <= Int.MAX_VALUE) {
                                val groups = player.G().a
                                // Video track groups
                                val typeGroups = groups.filter {
                                    it.c.d == 2 &&
                                        it.a()
                                }

                                val candidates = ArrayList<ExoPlayerTrack>()
                                for (group in typeGroups) {
                                    val trackGroup = group.c
                                    for (index in 0 until trackGroup.a) {
                                        if (group.b(index)) {
                                            val trackFormat = trackGroup.e[index]
                                            // This applies the same s/c cap that getTracksOfType
                                            // uses for video.
                                            if (trackFormat.s <= player.S().c && trackFormat.i <= maxLimit) {
                                                candidates.add(
                                                    ExoPlayerTrack(
                                                        bitrate = trackFormat.i,
                                                        group = trackGroup,
                                                        id = trackFormat.a,
                                                        trackIndex = index,
                                                        sampleMimeType = trackFormat.m,
                                                        pid = Extensions.pid(trackFormat),
                                                        selected = trackFormat.a == player.F()?.a,
                                                        order = -trackFormat.i,
                                                        type = TrackType.Video,
                                                        label = "${trackFormat.i / 1000} kbps",
                                                        language = trackFormat.d,
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                                val parity = candidates.maxByOrNull {
                                    it.bitrate ?: 0
                                }

                                if (parity != null) {
                                    player.x(
                                        player.S()
                                            .a()
                                            .g(
                                                k_2(
                                                    parity.group, listOf(parity.trackIndex)
                                                )
                                            )
                                            .a()
                                    )
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            // Listeners are notified on every tracks callback, including the first one, after any
            // preference above has been applied.
            for (listener in listeners) {
                listener.onSeek(this@ExoPlayerAdapter)
            }
        }

        override fun P(
            reason: Int,
            oldPosition: w.c_2,
            newPosition: w.c_2
        ) {
            // Reason 1 sends both notifications, reason 0 only the isReady check, and other
            // reasons nothing.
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

        override fun K(timeline: d0_2, reason: Int) {
            when (reason) {
                // Source update
                1 -> {
                    // The live-edge anchor is computed only while positionOffset is still 0 or no
                    // live edge date is set. Once both are set, later source updates refresh just
                    // the window fields below, until a playlist change (reason 0) clears them
                    // again.
                    if (positionOffset == 0L || liveEdgeDate == null) {
                        if (!isReady) {
                            player.takeIf { it.D() }?.let { player2 ->
                                var criticalTimeExceeded = playbackStartDate
                                // If playbackStartDate is more than one second old and V() is
                                // true, i is given B() minus the time elapsed since that date, so
                                // positionOffset below is read after that call. For example, B()
                                // of 90_000 with a start 5_000 ms ago gives i(85_000).
                                if (isEnded && criticalTimeExceeded != null && Extensions.isOlderThan(1000L, criticalTimeExceeded)) {
                                    player2.i(player2.B() - (System.currentTimeMillis() - criticalTimeExceeded.time))
                                }
                                positionOffset = player2.B()
                                liveEdgeDate = player2.getDuration()
                                    .takeIf {
                                        it != -9223372036854775807L
                                    }?.let { duration ->
                                        Date(
                                            (criticalTimeExceeded?.time ?: System.currentTimeMillis()) - (duration - positionOffset)
                                        )
                                    } ?: (criticalTimeExceeded ?: Date())
                            } ?: player.also { player2 ->
                                positionOffset = player2.B()
                                liveEdgeDate = Date()
                                // Same formula as above, anchored at the current time because D()
                                // was false or returned no player.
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
                    // windowDuration ends up holding the last window's value. windowStartTime
                    // keeps the first non-zero value and is cleared only by a playlist change.
                    for (index in 0 until timeline.o()) {
                        val wnd = d0_2.c_2()
                        timeline.m(index, wnd)
                        windowDuration = a0_2.S(wnd.r)
                        if (windowStartTime == 0L) {
                            windowStartTime = a0_2.S(wnd.r)
                        }
                    }
                }
                // Playlist change
                0 -> {
                    // Clearing these fields makes the next source update recompute the anchor.
                    // playbackStartDate stamped here becomes that anchor.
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
            // This needs D(), !isReady and timeshift enabled on the stream. Listeners hear only
            // when the result flips.
            val hasCaptions = player.D() && !isReady && stream?.isTimeshiftEnabled == true
            if (lastHasCaptions != hasCaptions) {
                lastHasCaptions = hasCaptions
                for (listener in listeners) {
                    listener.onChannelChanged(this@ExoPlayerAdapter)
                }
            }
        }

        override fun b(videoSize: m6.n) {
            for (listener in listeners) {
                listener.onSizeChanged(this@ExoPlayerAdapter, videoSize.a, videoSize.c)
            }
        }

        override fun J(
            reason: Int,
            playWhenReady: Boolean
        ) {
            val playing = isAdPlaying
            if (lastPlaying != playing) {
                lastPlaying = playing
                for (listener in listeners) {
                    listener.onBuffering(this@ExoPlayerAdapter)
                }
            }
        }

        override fun f0(error: ExoPlaybackException) {
            for (listener in listeners) {
                listener.onPause(this@ExoPlayerAdapter)
            }
        }

        // First frame rendered
        override fun n() {
            setPrepared(true)
        }
    }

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
