/*
 * Defines the contract the app's players fulfil: stream and track loading, transport controls,
 * listener callbacks for lifecycle, ad and error events, and read-only status such as position,
 * languages and bitrate. It also carries a formatter that turns a language tag into a capitalized
 * display name, with any further tag parts in parentheses.
 */
package eu.obvano.player

import android.media.tv.TvView
import android.view.SurfaceHolder
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.AdViewProvider
import eu.obvano.data.model.Stream
import eu.obvano.data.model.TrackType
import java.util.Locale
import app.player.MediaTrack

interface Player {
    object LanguageFormatter {
        @JvmStatic
        fun formatLanguage(isoCode: String?): String? {
            // Null, empty or whitespace-only input yields null; any other input yields a string.
            if (isoCode.isNullOrBlank()) return null

            val baseCode = isoCode.split("-").first()
            // The name comes from the device's default locale, so one tag can read differently on
            // different devices.
            val languageCode = if (baseCode == "cze") "cs" else baseCode

            val locale = Locale(languageCode)
            var displayName = locale.displayLanguage

            if (displayName.isNotEmpty()) {
                val firstChar = displayName[0]

                // Only the first character is capitalized. If its uppercase form spans several
                // chars, e.g. 'ß' to "SS", the result is "Ss", except that 'ŉ' keeps its full
                // uppercase form.
                displayName = (if (firstChar.isLowerCase()) {
                    val upper = firstChar.toString().uppercase(Locale.getDefault())

                    if (upper.length > 1) {
                        if (firstChar != 'ŉ') {
                            upper[0] + upper.substring(1, upper.length).lowercase()
                        } else {
                            upper
                        }
                    } else {
                        // A single-char uppercase that matches the root-locale result is replaced
                        // by titlecase, as with 'ǆ' to 'ǅ'; a locale-specific result such as
                        // Turkish 'i' to 'İ' is kept.
                        if (upper == firstChar.toString().uppercase(Locale.ROOT)) {
                            Character.toTitleCase(firstChar).toString()
                        } else {
                            upper
                        }
                    }
                } else {
                    firstChar.toString()
                }).plus(displayName.substring(1))
            }

            // Everything after the first hyphen goes in parentheses: "en-US" on an English device
            // gives "English (US)", and "zh-Hant-TW" keeps "Hant-TW" together.
            val suffix = isoCode.split("-")
            if (suffix.size > 1) {
                displayName += " (" + (suffix.subList(1, suffix.size)).joinToString("-") + ")"
            }

            return displayName
        }
    }

    /**
     * The ad, channel-change and stream-error callbacks receive an ExoPlayerAdapter rather than a
     * plain Player.
     */
    interface PlayerListener {
        fun onReady(player: Player)
        fun onAdStarted(player: ExoPlayerAdapter)
        fun onAdEnded(player: ExoPlayerAdapter)
        fun onAdError(player: ExoPlayerAdapter)
        fun onBuffering(player: Player)
        fun onSizeChanged(player: Player, width: Int, height: Int)
        fun onSeek(player: Player)
        fun onCompletion(player: Player)
        fun onChannelChanged(player: ExoPlayerAdapter)
        fun onStreamError(player: ExoPlayerAdapter)
        fun onStart(player: Player)

        fun onResume(player: Player)
        fun onPause(player: Player)
        fun onStop(player: Player)
        fun onRelease(player: Player)
        fun onTrackChanged(player: Player)
    }

    val availableTracks: List<Cue>
    fun getPosition(): Long
    /**
     * Heartbeater converts this value from milliseconds to seconds for its offset.
     */
    fun getBufferedPosition(): Long
    val duration: Long
    val error: PlayerException?
    val liveTimestamp: Long
    val queue: List<MediaTrack>
    /**
     * A null result makes Heartbeater skip its beat for that pass.
     */
    fun getStream(): Stream?
    fun getTrackSelector(): AdViewProvider?

    val isAdPlaying: Boolean
    val isBuffering: Boolean
    val isChromecast: Boolean
    val isEnded: Boolean
    val isLive: Boolean
    val isMuted: Boolean
    val isPlaying: Boolean
    val isPrepared: Boolean
    val isReady: Boolean

    fun addListener(listener: PlayerListener)
    fun setSurface(surfaceHolder: SurfaceHolder?)
    fun setTvView(tvView: TvView?)
    val playlist: List<MediaTrack>
    fun setStream(stream: Stream?)
    fun setTrackSelector(trackSelector: AdViewProvider?)

    fun close()
    fun pause()
    fun play()
    fun prepare()
    fun release()
    fun removeListener(listener: PlayerListener)
    fun reset()
    fun seekTo(positionMs: Long)
    fun load(type: TrackType, track: MediaTrack?)
    val title: String?
    val audioLanguage: String?
    val subtitleLanguage: String?
    val bitrate: Int?
    val subtitles: List<MediaTrack>
    val adEventListener: AdEvent.AdEventListener
}
