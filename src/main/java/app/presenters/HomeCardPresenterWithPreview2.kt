package app.presenters

import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.leanback.widget.Presenter
import app.tv.cards.ImageCardView
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import eu.obvano.data.model.Stream
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import com.google.android.exoplayer2.video.VideoSize
import app.model.rows.HomeCardModel
import app.callbacks.CardSelectionCallback

/**
 * The HomeCardPresenterWithPreview2 class presents a home card with a preview feature.
 *
 * @property player The ExoPlayer instance to be used for playback.
 */
class HomeCardPresenterWithPreview2(
    private val player: ExoPlayer,
) : PosterPresenter() {

    /**
     * Mapper object that maps a stream to its associated media source.
     */
    private object MediaSourceMapper : (Any) -> MediaItem? {

        override fun invoke(stream: Any): MediaItem? {
            // Only String streams get a media source; anything else maps to null, which the
            // runnable turns into an IllegalStateException.
            return when (stream) {
                is String -> MediaItem.Builder().run {
                    setUri(stream)
                    setTag("use_cache_data_source")
                    build()
                }
                else -> null
            }
        }
    }

    /**
     * Unbinds the view holder, stops its preview and releases its providers.
     *
     * @param viewHolder The ViewHolder being unbound.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {
        if (viewHolder is PreviewHolder) {
            with(viewHolder.cardView) {
                // Detached so a recycled view cannot start a preview for a holder that is no
                // longer bound.
                selectedListener = null
                // Restores the default ratio, since the video-size callback overwrites it with the
                // last video's ratio and the view is reused.
                previewAspectRatio = (16f / 9)
            }

            // Stop the preview before clearing player, because stopPreview reaches the player
            // through that property; cleared first, the shared player would keep this card's
            // surface and listener.
            viewHolder.stopPreview()
            viewHolder.mediaSourceProvider = null
            viewHolder.player = null
            viewHolder.previewStreamProvider = null
        }
    }

    /**
     * Binds the item and sets up the preview of the view holder.
     *
     * @param viewHolder The ViewHolder being bound.
     * @param item The item to be bound.
     */
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
        super.onBindViewHolder(viewHolder, item)

        if (viewHolder !is PreviewHolder || item !is HomeCardModel) return

        val player = player

        // Deferred until a preview starts; the player is configured only then, and only when video
        // is non-null. A null video makes the runnable throw, and that is caught and printed.
        val previewStream: suspend () -> Any? = {
            item.run {
                video.also {
                    if (it != null) {
                        player.repeatMode = if (isVideoLoopEnabled) 2 else 0

                        player.volume = if (isVideoMuted) 0f else 1f
                    }
                }
            }
        }

        with(viewHolder) {
            mediaSourceProvider = MediaSourceMapper
            this.player = player
            previewStreamProvider = previewStream
            cardView.selectedListener = CardSelectionCallback(cardView, this)
        }
    }

    /**
     * Creates a PreviewHolder instance.
     *
     * @param parent The parent ViewGroup to attach the created ViewHolder.
     * @return The created ViewHolder instance.
     */
    override fun onCreateViewHolder(parent: ViewGroup?): Presenter.ViewHolder {
        // A null parent throws here.
        val imageCardView = ImageCardView(parent!!.context)
        return PreviewHolder(imageCardView)
    }

    /**
     * PreviewHolder class represents a holder for the home card with preview feature.
     *
     * @property cardView The ImageCardView instance representing the card view.
     */
    class PreviewHolder(
        cardView: ImageCardView,
    ) : PosterPresenter.PosterViewHolder(cardView) {

        /**
         * Set only after every player call in the launched block has succeeded, so a failed start
         * leaves stopPreview doing nothing.
         */
        private var previewing = false
        var player: ExoPlayer? = null

        var mediaSourceProvider: ((Any) -> MediaItem?)? = null
        var previewStreamProvider: (suspend () -> Any?)? = null
        var previewJob: Job? = null

        /**
         * Starts the preview when the card gets selected and stops it when the selection is lost.
         */
        val selectedListener: (Boolean) -> Unit = { selected ->
            if (selected) {
                // Posted rather than run directly, so a deselection that comes first can still
                // drop it through removeCallbacks.
                cardView.post(previewRunnable)
            } else {
                cardView.removeCallbacks(previewRunnable)
                stopPreview()
            }
        }

        /**
         * Listener of the preview player events.
         */
        private val playerListener = PreviewPlayerListener(this, cardView)

        /**
         * Loads the preview stream and starts its playback within the card view.
         */
        val previewRunnable = Runnable {
            val previewStream = previewStreamProvider ?: return@Runnable
            val player = player ?: return@Runnable

            previewJob = MainScope().launch {
                try {
                    val stream = previewStream() ?: throw IllegalStateException("Preview stream not provided")
                    val mediaSource = mediaSourceProvider?.invoke(stream) ?: throw IllegalStateException("Unable to create media source")

                    // Start preview
                    with(cardView) {
                        binding.cardSurfaceView.visibility = View.VISIBLE
                    }

                    player.apply {
                        addListener(playerListener)
                        setVideoSurfaceView(cardView.binding.cardSurfaceView)
                        setMediaItem(mediaSource)
                        prepare()

                        // Only Stream items carry a start position; other streams start where the
                        // player defaults.
                        if (stream is Stream) {
                            seekTo(stream.startPosition.toLong())
                        }

                        // Update states
                        playWhenReady = true
                        previewing = true
                    }
                } catch (e: Throwable) {
                    // Any failure leaves the card showing its image, with previewing still false.
                    e.printStackTrace()
                }
            }
        }

        /**
         * Stops the preview player and resets the UI.
         */
        fun stopPreview() {
            // Cancel job
            previewJob?.run { cancel(null) }
            previewJob = null

            if (!previewing) {
                return
            }

            // Cleared before any teardown, so a re-entrant call, for example from the listener
            // reacting to the player stopping, returns at once.
            previewing = false

            // Stop preview
            player?.apply {
                stop()
                setVideoSurfaceView(null)
                removeListener(playerListener)
            }

            with(cardView) {
                inPreviewMode = false

                binding.cardSurfaceView.visibility = View.GONE

                binding.cardImage
                    .animate()
                    .alpha(1f)
                    .setInterpolator(AccelerateInterpolator())
                    .start()
            }
        }

        /**
         * PreviewPlayerListener updates the card view on the preview player events.
         *
         * @param holder The holder whose preview is played.
         * @param cardView The ImageCardView instance.
         */
        class PreviewPlayerListener(
            private val holder: PreviewHolder,
            private val cardView: ImageCardView,
        ) : Player.Listener {

            /**
             * The image fades out only here; stopPreview fades it back in.
             */
            override fun onIsPlayingChanged(playWhenReady: Boolean) {
                if (playWhenReady) {
                    cardView.inPreviewMode = true

                    cardView.binding.cardImage
                        .animate()
                        .alpha(0f)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                }
            }

            override fun onPlaybackStateChanged(state: Int) {
                with(holder) {
                    when (state) {
                        // Idle or ended
                        1,
                        4,
                        -> stopPreview()
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                holder.stopPreview()
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                with(cardView) {
                    // Converting to Float keeps the fraction: 1920 and 1080 give about 1.78, not
                    // the integer 1.
                    val aspectRatio = videoSize.width / videoSize.height.toFloat()

                    previewAspectRatio = aspectRatio
                    binding.aspectRatioLayout
                        .setAspectRatio(aspectRatio)
                }
            }
        }
    }
}
