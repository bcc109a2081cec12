/*
 * Runs one player through each playback request. play and playDownload stop whatever was running,
 * publish a loading status and a placeholder target, then start the load as streamJob.
 * resolveStream turns a channel, recording or VOD id into a Triple of target, display metadata and
 * player status. It maps the stream-unavailable and unauthorized errors it catches to outage and
 * locked statuses instead of failing. reset saves the start date and position before tearing the
 * player down, and resumeIfPossible replays the last item from them. A collector started in init
 * keeps the media session active for any status other than idle.
 */
package eu.obvano.player

import android.support.v4.media.session.MediaSessionCompat
import app.model.ItemType
import eu.obvano.data.model.Stream
import eu.obvano.data.network.exceptions.MwException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.player.DelayedTaskScheduler
import app.player.PlaybackMetadata
import app.player.ZappingTimerCallback
import app.repository.ChannelRepository
import app.repository.EventRepository
import app.repository.RecordingRepository
import app.repository.getStream
import repository.VendorRepository
import repository.VodRepository
import analytics.ProfileStore
import analytics.RecentIdTracker
import util.toImageUrl
import java.util.Date

/**
 * The mutable fields below describe the item last requested. play and playDownload overwrite them,
 * while reset keeps itemId and itemType so that resumeIfPossible can still find them.
 */
class PlayerSession(
    val streamSource: ChannelRepository,
    val storage: RecentIdTracker,
    val guideRepository: EventRepository,
    val heartbeater: Heartbeater,
    val mediaSession: MediaSessionCompat,
    @JvmField val playerAdapter: Player,
    val recordingSource: RecordingRepository,
    val profileStore: ProfileStore,
    val vodSource: VendorRepository,
    val vodRepository: VodRepository,
) {
    /**
     * Always true, so the third argument passed to getStream in resolveStream equals fromResume.
     */
    val enabled = true
    /**
     * In this class only playDownload sets it; play clears it to null.
     */
    @JvmField var sourceId: String? = null
    @JvmField var itemId: Long? = null
    @JvmField var itemType: ItemType? = null
    @JvmField var startTime: Date? = null
    /**
     * reset writes it from the player's position and resumeIfPossible reads it back; play takes
     * its own resumePosition argument and leaves this field alone.
     */
    @JvmField var resumePosition: Long? = null
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * primaryJob, secondaryJob, streamJob and timerJob are all cancelled at the start of play,
     * playDownload and reset, before the new request is set up.
     */
    @JvmField var primaryJob: Job? = null
    @JvmField var secondaryJob: Job? = null
    /**
     * Holds the load launched by play or playDownload.
     */
    var streamJob: Job? = null
    var timerJob: Job? = null

    /**
     * The target being played: a placeholder carrying only the id while loading, and null after
     * reset.
     */
    val itemState = MutableStateFlow<PlaybackTarget?>(null)
    /**
     * The same flow object as itemState, not a copy, so writing null here and then a target to
     * itemState leaves only the target.
     */
    @JvmField val streamState = itemState
    /**
     * Starts idle; the collector started in init mirrors each change onto the media session.
     */
    val statusState: MutableStateFlow<PlayerState> = MutableStateFlow(PlayerState.IdleState.instance)
    /**
     * SupervisorJob lets one child fail without cancelling the other jobs in the scope; the
     * immediate main dispatcher runs a launch inline when the caller is already on the main
     * thread.
     */
    @JvmField val jobScope = CoroutineScope(SupervisorJob() + (mainDispatcher as MainCoroutineDispatcher).immediate)
    val progressTracker = DelayedTaskScheduler().apply {
        pendingTask = Runnable {}
    }

    init {
        // Gives the heartbeater the same player this session drives.
        heartbeater.player = playerAdapter
        playerAdapter.addListener(PlayerAdapterCallback(this))
        // Precondition: playerAdapter must have time shift (TimeShiftControl), or construction fails with
        // ClassCastException.
        val tvViewAdapter = playerAdapter as TimeShiftControl
        // End events and time-shift events each get their own ZappingTimerCallback instance, both
        // bound to this session.
        tvViewAdapter.setEndListener(ZappingTimerCallback(this))
        tvViewAdapter.setTimeShiftListener(ZappingTimerCallback(this))
        // Passing mainDispatcher replaces the scope's immediate dispatcher, so the collector is
        // posted rather than started inline. A change to LoadingState from play turns the session
        // back on after play has set it inactive.
        jobScope.launch(mainDispatcher) {
            statusState.collect { state ->
                mediaSession.isActive = state !is PlayerState.IdleState
            }
        }
    }

    /**
     * Calls getVendor and discards its result or any Throwable it raises. It then throws
     * IllegalStateException in every case, which the Nothing return type states to callers.
     */
    internal suspend fun loadDownload(
        sourceId: String,
        itemId: Long,
        itemType: ItemType,
        mayUseSecondary: Boolean,
        belowThreshold: Boolean
    ): Nothing {
        try {
            vodSource.getVendor()
        } catch (e: Throwable) {
            // Any failure ends in the error below.
        }
        throw IllegalStateException("Unable to get download info")
    }

    /**
     * Tears down the previous request, then publishes the new one before any loading: statusState
     * becomes LoadingState and itemState a placeholder, so observers see the new item at once.
     * Example: play(42, ItemType.Channel) leaves itemState as Tv(42, null, null, null, null) while
     * the launched load runs.
     */
    fun play(
        itemId: Long,
        itemType: ItemType,
        startTime: Date? = null,
        mayUseSecondary: Boolean = false,
        resumePosition: Long? = null,
        fromResume: Boolean = true,
        belowThreshold: Boolean = false,
        retries: Int = 3
    ) {
        primaryJob?.cancel()
        secondaryJob?.cancel()
        streamJob?.cancel()
        timerJob?.cancel()
        heartbeater.stop()
        playerAdapter.setStream(null)
        streamState.value = null
        mediaSession.isActive = false
        // A plain play is not a download, so any sourceId left by playDownload is dropped.
        this.sourceId = null
        this.itemId = itemId
        this.itemType = itemType
        this.startTime = startTime
        statusState.value = PlayerState.LoadingState.instance
        // Any ItemType other than Channel, Recording or VOD leaves itemState null while the status
        // still says loading.
        itemState.value = when (itemType) {
            ItemType.Channel -> PlaybackTarget.Tv(itemId, null, null, null, null)
            ItemType.Recording -> PlaybackTarget.Recording(itemId, null)
            ItemType.VOD -> PlaybackTarget.Vod(itemId, null)
            else -> null
        }
        // Launching with mainDispatcher posts the load to the main thread rather than starting it
        // inside this call. startTime is not among the arguments; it was stored in the field
        // above.
        streamJob = jobScope.launch(mainDispatcher) {
            play(itemId, itemType, mayUseSecondary, resumePosition, fromResume, belowThreshold, retries)
        }
    }

    /**
     * Same teardown and loading status as play, but sourceId is kept in the field and in the Tv
     * and Vod placeholders, not in Recording. The launched loadDownload gets mayUseSecondary
     * false.
     */
    fun playDownload(
        sourceId: String,
        itemId: Long,
        itemType: ItemType,
        startTime: Date? = null,
        belowThreshold: Boolean = false
    ) {
        primaryJob?.cancel()
        secondaryJob?.cancel()
        streamJob?.cancel()
        timerJob?.cancel()
        heartbeater.stop()
        playerAdapter.setStream(null)
        streamState.value = null
        mediaSession.isActive = false
        this.sourceId = sourceId
        this.itemId = itemId
        this.itemType = itemType
        this.startTime = startTime
        statusState.value = PlayerState.LoadingState.instance
        itemState.value = when (itemType) {
            ItemType.Channel -> PlaybackTarget.Tv(itemId, sourceId, null, null, null)
            ItemType.Recording -> PlaybackTarget.Recording(itemId, null)
            ItemType.VOD -> PlaybackTarget.Vod(itemId, sourceId)
            else -> null
        }
        streamJob = jobScope.launch(mainDispatcher) {
            loadDownload(sourceId, itemId, itemType, false, belowThreshold)
        }
    }

    /**
     * When the player reports isMuted and isPrepared, the result comes from its live timestamp. If
     * that is more than 30000 ms behind the clock, the method returns that time; anything closer,
     * or ahead, returns null. Example: a timestamp 45 s old gives Date(timestamp), and one 10 s
     * old gives null. Otherwise the stored startTime is returned unchanged.
     */
    fun getStartDate(): Date? {
        val player = playerAdapter
        if (player.isMuted && player.isPrepared) {
            val timestamp = player.liveTimestamp
            if (System.currentTimeMillis() - timestamp > 30000) {
                return Date(timestamp)
            }
            return null
        }
        return startTime
    }

    /**
     * Fetches the vendor first and outside any try, so a vendor failure propagates to the caller.
     * Its timeshift, seek and watermark values go into every PlayingState, and its
     * unavailableMessage into every OutageState. Only the exceptions caught in each branch become
     * states; any others propagate.
     */
    suspend fun resolveStream(
        itemId: Long,
        type: ItemType,
        startTime: Date?,
        mayUseSecondary: Boolean,
        resumePosition: Long?,
        fromResume: Boolean,
        belowThreshold: Boolean
    ): Triple<PlaybackTarget, PlaybackMetadata, PlayerState> {
        val vendor = vodSource.getVendor()
        // Any ItemType other than Channel, Recording or VOD ends in error(), which throws
        // IllegalStateException.
        when (type) {
            ItemType.Channel -> {
                try {
                    // A ChannelStreamUnavailable or ChannelUnauthorized raised here, or by the
                    // getChannel and getEvent calls below, is caught by the handlers at the end of
                    // this branch.
                    var stream = streamSource.getStream(itemId, startTime, enabled && fromResume)
                    // copy leaves the fetched stream untouched; dropping the advertisement and
                    // overriding startPosition each build a new value.
                    if (mayUseSecondary) {
                        stream = stream.copy(advertisement = null)
                    }
                    if (resumePosition != null) {
                        // resumePosition must fit in an Int, because Long.toInt keeps only the low
                        // 32 bits.
                        stream = stream.copy(startPosition = resumePosition.toInt())
                    }
                    val channel = streamSource.getChannel(itemId)
                    // Without a start time the lookup uses the current Date. A null event leaves
                    // the duration, id, start, image and title null.
                    val event = guideRepository.getEvent(itemId, startTime ?: Date())
                    val item = PlaybackTarget.Tv(itemId, null, event?.duration, event?.id, event?.start)
                    val metadata = PlaybackMetadata(event?.image?.toImageUrl(), event?.title, channel.name)
                    // A PIN-protected stream is gated unless belowThreshold is set. A missing
                    // profile or an empty PIN gives StoppedState, which asks for a PIN to be created,
                    // and any non-empty PIN gives PinRequiredState.
                    val state = if (stream.isPinProtected && !belowThreshold) {
                        val profile = profileStore.currentProfile
                        val pin = profile?.pin
                        if (pin.isNullOrEmpty()) PlayerState.StoppedState.instance else PlayerState.PinRequiredState(profile)
                    } else {
                        PlayerState.PlayingState(vendor.timeshiftEnabled, vendor.seekEnabled, stream, vendor.watermark)
                    }
                    return Triple(item, metadata, state)
                } catch (e: MwException.ChannelStreamUnavailable) {
                    e.printStackTrace()
                    val channel = try {
                        streamSource.getChannel(itemId)
                    } catch (error: Throwable) {
                        error.printStackTrace()
                        null
                    }
                    val event = try {
                        guideRepository.getEvent(itemId, startTime ?: Date())
                    } catch (error: Throwable) {
                        error.printStackTrace()
                        null
                    }
                    val item = PlaybackTarget.Tv(itemId, null, event?.duration, event?.id, event?.start)
                    val metadata = PlaybackMetadata(event?.image?.toImageUrl(), event?.title, channel?.name)
                    return Triple(item, metadata, PlayerState.OutageState(vendor.unavailableMessage))
                } catch (e: MwException.ChannelUnauthorized) {
                    e.printStackTrace()
                    val placeholder = try {
                        vodSource.getChannelPlaceholder(itemId)
                    } catch (error: Throwable) {
                        error.printStackTrace()
                        null
                    }
                    val channel = try {
                        streamSource.getChannel(itemId)
                    } catch (error: Throwable) {
                        error.printStackTrace()
                        null
                    }
                    val event = try {
                        guideRepository.getEvent(itemId, startTime ?: Date())
                    } catch (error: Throwable) {
                        error.printStackTrace()
                        null
                    }
                    val item = PlaybackTarget.Tv(itemId, null, event?.duration, event?.id, event?.start)
                    val metadata = PlaybackMetadata(event?.image?.toImageUrl(), event?.title, channel?.name)
                    return Triple(item, metadata, PlayerState.LockedState(placeholder))
                }
            }
            ItemType.Recording -> {
                // For recordings only ChannelStreamUnavailable is handled; ChannelUnauthorized and
                // any other failure propagate.
                try {
                    var stream = recordingSource.getStream(itemId)
                    if (mayUseSecondary) {
                        stream = stream.copy(advertisement = null)
                    }
                    if (resumePosition != null) {
                        stream = stream.copy(startPosition = resumePosition.toInt())
                    }
                    val recording = recordingSource.getRecording(itemId)
                    // The channel is looked up by the recording's channelId, not by itemId.
                    val channel = streamSource.getChannel(recording.channelId)
                    val item = PlaybackTarget.Recording(itemId, recording.channelId)
                    val metadata = PlaybackMetadata(recording.image.toImageUrl(), recording.title, channel.name)
                    val state = if (stream.isPinProtected && !belowThreshold) {
                        val profile = profileStore.currentProfile
                        val pin = profile?.pin
                        if (pin.isNullOrEmpty()) PlayerState.StoppedState.instance else PlayerState.PinRequiredState(profile)
                    } else {
                        PlayerState.PlayingState(vendor.timeshiftEnabled, vendor.seekEnabled, stream, vendor.watermark)
                    }
                    return Triple(item, metadata, state)
                } catch (e: MwException.ChannelStreamUnavailable) {
                    e.printStackTrace()
                    val recording = try {
                        recordingSource.getRecording(itemId)
                    } catch (error: Throwable) {
                        error.printStackTrace()
                        null
                    }
                    // The channel can only be found through the recording, so it stays null when
                    // the recording fetch failed.
                    val channel = if (recording != null) {
                        try {
                            streamSource.getChannel(recording.channelId)
                        } catch (error: Throwable) {
                            error.printStackTrace()
                            null
                        }
                    } else {
                        null
                    }
                    val item = PlaybackTarget.Recording(itemId, recording?.channelId)
                    val metadata = PlaybackMetadata(recording?.image?.toImageUrl(), recording?.title, channel?.name)
                    return Triple(item, metadata, PlayerState.OutageState(vendor.unavailableMessage))
                }
            }
            ItemType.VOD -> {
                try {
                    var stream = vodRepository.getStream(itemId)
                    if (mayUseSecondary) {
                        stream = stream.copy(advertisement = null)
                    }
                    if (resumePosition != null) {
                        stream = stream.copy(startPosition = resumePosition.toInt())
                    }
                    val vod = vodRepository.getVod(itemId)
                    val item = PlaybackTarget.Vod(itemId, null)
                    // VOD metadata carries no channel name, and this target never gets a sourceId.
                    val metadata = PlaybackMetadata(vod.image.toImageUrl(), vod.title)
                    val state = if (stream.isPinProtected && !belowThreshold) {
                        val profile = profileStore.currentProfile
                        val pin = profile?.pin
                        if (pin.isNullOrEmpty()) PlayerState.StoppedState.instance else PlayerState.PinRequiredState(profile)
                    } else {
                        PlayerState.PlayingState(vendor.timeshiftEnabled, vendor.seekEnabled, stream, vendor.watermark)
                    }
                    return Triple(item, metadata, state)
                } catch (e: MwException.VodUnauthorized) {
                    e.printStackTrace()
                    val placeholder = try {
                        vodSource.getVodPlaceholder(itemId)
                    } catch (error: Throwable) {
                        error.printStackTrace()
                        null
                    }
                    val vod = try {
                        vodRepository.getVod(itemId)
                    } catch (error: Throwable) {
                        error.printStackTrace()
                        null
                    }
                    val item = PlaybackTarget.Vod(itemId, null)
                    val metadata = PlaybackMetadata(vod?.image?.toImageUrl(), vod?.title)
                    return Triple(item, metadata, PlayerState.LockedState(placeholder))
                }
            }
            else -> error("Unsupported item type: $type")
        }
    }

    /**
     * Replays the last requested item with the startTime and resumePosition saved by reset. The
     * replay drops the advertisement, skips the PIN check and allows 15 tries instead of 3.
     * Returns false, doing nothing, when itemId or itemType is null.
     */
    fun resumeIfPossible(): Boolean {
        val id = itemId
        val type = itemType
        return if (id != null && type != null) {
            play(id, type, startTime, true, resumePosition, belowThreshold = true, retries = 15)
            true
        } else {
            false
        }
    }

    /**
     * Reads the start date and position first, before setStream(null) below clears the stream.
     * Unlike play, it also resets progressTracker, clears itemState and returns the status to
     * IdleState, which the init collector turns into an inactive media session. itemId and
     * itemType are kept for resumeIfPossible.
     */
    fun reset() {
        startTime = getStartDate()
        val player = playerAdapter
        if (player.isPrepared) {
            resumePosition = null
        } else {
            resumePosition = player.getPosition()
        }

        primaryJob?.cancel()
        secondaryJob?.cancel()
        streamJob?.cancel()
        timerJob?.cancel()
        heartbeater.stop()
        player.setStream(null)
        streamState.value = null
        mediaSession.isActive = false
        progressTracker.cancelAndReset()
        itemState.value = null
        statusState.value = PlayerState.IdleState.instance
    }

    // Names the key handlers, callbacks and continuations use for this session's parts.
    @JvmField val dispatcher: CoroutineDispatcher = mainDispatcher
    @JvmField val scope: CoroutineDispatcher = mainDispatcher
    @JvmField val player: Heartbeater = heartbeater
    val errorState = MutableStateFlow<PlaybackMetadata?>(null)
    // The status under the name the player screen reads.
    @JvmField val status = statusState
    // What the player screen keeps subscribed for this session; cleared when its view goes.
    @JvmField val subscriptions = ArrayList<Any>()
    var playJob: Job? = null
    var playDownloadedJob: Job? = null
    var eventUpdateJob: Job? = null
    @JvmField var currentPlayItem: Job? = null
    val streamBlacklist = StreamBlacklist()

    /**
     * When each failing stream id was last seen, so the same stream is not retried at once.
     */
    class StreamBlacklist {
        // Keyed by stream id; putting the same id again replaces its earlier time.
        val seenAt = HashMap<Long, Date>()
    }

    /**
     * play under the names the callbacks and screens use, with the same arguments in the same
     * order: keepPosition drops the ads and positionMs is where to resume; keepItemType false asks
     * for the unicast stream instead of a broadcast or multicast one; disableSpecificEncodings
     * skips the PIN check; limitAttempts is the number of tries.
     */
    @JvmOverloads
    fun startPlayback(
        itemId: Long,
        itemType: ItemType,
        startTime: Date? = null,
        keepPosition: Boolean = false,
        positionMs: Long? = null,
        keepItemType: Boolean = true,
        disableSpecificEncodings: Boolean = false,
        limitAttempts: Int = 3
    ) = play(itemId, itemType, startTime, keepPosition, positionMs, keepItemType, disableSpecificEncodings, limitAttempts)
}
