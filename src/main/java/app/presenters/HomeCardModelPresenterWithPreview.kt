/*
 * Makes home-screen cards play a preview on one ExoPlayer shared by all cards once a card has kept
 * focus for two seconds. onBindViewHolder gives each ViewHolder the player, a factory that turns a
 * Stream or URL string into a MediaItem, and a suspend provider that fetches the preview. Focus
 * changes seen by selectionListener post or cancel previewRunnable, which launches startPreview on
 * the main thread. startPreview attaches playerListener and the card's surface, and stopPreview
 * undoes that when focus leaves, playback ends or fails, or the holder is unbound.
 */
package app.presenters

import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.leanback.widget.Presenter
import app.model.rows.HomeCardModel
import app.callbacks.CardSelectionCallback
import app.player.toMediaItem
import app.repository.RecommendationRepository
import app.tv.cards.HomeCardView
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import eu.obvano.data.model.Stream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import com.google.android.exoplayer2.video.VideoSize

class HomeCardModelPresenterWithPreview(
    val player: ExoPlayer,
    val streamRepository: RecommendationRepository,
) : HomeCardPresenterWithPreview() {
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        prepareDateFormats(parent.context)
        return ViewHolder(HomeCardView(parent.context))
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        super.onBindViewHolder(viewHolder, item)

        (viewHolder as? ViewHolder)?.let { vh ->
            (item as? HomeCardModel)?.let { model ->
                vh.mediaSourceFactory = {
                    when (it) {
                        is Stream -> it.toMediaItem()
                        is String -> MediaItem.Builder().apply {
                            setUri(it)
                            setTag("use_cache_data_source")
                        }.build()
                        else -> null
                    }
                }

                vh.player = player

                // model.video wins whenever it is non-null. Otherwise the repository is asked, and
                // an isNone result becomes null, so no preview starts.
                vh.previewProvider = {
                    model.video ?: streamRepository.getPreview(
                        model.itemId,
                        model.itemType,
                    ).takeIf { !it.isNone }?.also { preview ->
                        // Constrain the shared player's track selection to this stream
                        val trackParams = player.trackSelectionParameters.buildUpon().setMaxVideoSize(
                            preview.maxVideoSize.width,
                            preview.maxVideoSize.height,
                        )
                        // This writes to the shared player, so the limits stay in force for later
                        // previews on other cards. They last until another repository preview
                        // replaces them, and a card using model.video does not reset them.
                        player.setTrackSelectionParameters(
                            trackParams.setPreferredAudioLanguage(
                                preview.defaultAudioTrack?.language,
                            ).build(),
                        )
                    }
                }

                vh.cardView.selectedListener = CardSelectionCallback(vh.cardView, vh)
            }
        }
    }

    /**
     * The listener is cleared first so no new focus event schedules a preview. stopPreview runs
     * before player is nulled because it needs the player to tear down.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder as? ViewHolder)?.let { vh ->
            vh.cardView.selectedListener = null
            // Restores the default ratio, since startPreview may have set a stream-specific one on
            // this recycled view.
            vh.cardView.previewAspectRatio = 16f / 9f
            vh.stopPreview()
            vh.mediaSourceFactory = null
            vh.player = null
            vh.previewProvider = null
        }
    }

    class ViewHolder(cardView: HomeCardView) : HomeCardPresenterWithPreview.ViewHolder(cardView) {
        /**
         * Becomes true only when startPreview has run to its end, and it gates the teardown in
         * stopPreview.
         */
        var isPreviewing = false
        /**
         * Holds the player's volume from before the preview, so stopPreview can put it back.
         */
        var volume: Float? = null

        var mediaSourceFactory: ((Any) -> MediaItem?)? = null
        var previewProvider: (suspend () -> Any?)? = null

        var player: ExoPlayer? = null
        var previewJob: Job? = null

        val selectionListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Waits 2000 ms. If focus leaves sooner, the pending runnable is removed and
                // nothing plays.
                cardView.postDelayed(previewRunnable, 2000)
            } else {
                cardView.removeCallbacks(previewRunnable)
                stopPreview()
            }
        }

        val previewRunnable = Runnable {
            // Does nothing once the holder is unbound, because player or previewProvider is then
            // null. Any earlier job is cancelled so only one preview load runs per card.
            player?.let { pl ->
                previewProvider?.let { pr ->
                    previewJob?.cancel(null)

                    previewJob = CoroutineScope(Dispatchers.Main).launch {
                        startPreview(pr, cardView, pl)
                    }
                }
            }
        }

        fun stopPreview() {
            // A preview still loading is cancelled too, before its player is attached.
            previewJob?.cancel(null)
            previewJob = null

            if (isPreviewing) {
                isPreviewing = false

                player?.stop()
                player?.setVideoSurfaceView(null)
                player?.removeListener(playerListener)
                // Restores the volume saved in startPreview, which set it to 1f.
                volume?.let { player?.volume = it }

                cardView.inPreviewMode = false

                cardView.binding.cardSurfaceView.visibility = View.GONE

                // Fades the cover back over the surface, reversing what onIsPlayingChanged did.
                cardView.binding.previewCover.animate().alpha(1f).setInterpolator(AccelerateInterpolator()).start()
                if (cardView.binding.textViewUnavailable.visibility == View.VISIBLE) {
                    cardView.binding.textViewUnavailable.animate().alpha(1f).setInterpolator(AccelerateInterpolator()).start()
                }
            }
        }

        val playerListener = object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                // Idle or ended
                if (state == 1 || state == 4) {
                    stopPreview()
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Only the start of playback is handled, so a pause leaves the cover hidden until
                // stopPreview.
                if (isPlaying) {
                    cardView.inPreviewMode = true

                    cardView.binding.previewCover.animate().alpha(0f).setInterpolator(DecelerateInterpolator()).start()

                    if (cardView.binding.textViewUnavailable.visibility == View.VISIBLE) {
                        cardView.binding.textViewUnavailable.animate().alpha(0f).setInterpolator(DecelerateInterpolator()).start()
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                stopPreview()
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                // A 1920x1080 video gives about 1.78 for the container.
                cardView.binding.surfaceContainer.setAspectRatio(
                    videoSize.width.toFloat() / videoSize.height.toFloat(),
                )
            }
        }

        suspend fun startPreview(
            previewProvider: suspend () -> Any?,
            cardView: HomeCardView,
            player: ExoPlayer,
        ) {
            try {
                // The provider runs inside the coroutine, so a slow repository call happens here
                // and can be cancelled by stopPreview.
                val mediaItemOrUrl = previewProvider() ?: throw IllegalStateException("Unable to get preview stream")
                val mediaSource = mediaSourceFactory?.invoke(mediaItemOrUrl) ?: throw IllegalStateException("Unable to create media source")
                val stream = mediaItemOrUrl as? Stream

                cardView.binding.cardSurfaceView.visibility = View.VISIBLE

                // A 1280x720 stream gives 1.78. A URL string, or a stream with a zero or negative
                // dimension, falls back to 16/9.
                cardView.previewAspectRatio =
                    if (stream == null || stream.frameSize.width <= 0 || stream.frameSize.height <= 0) 16f / 9f else
                        stream.frameSize.width.toFloat() / stream.frameSize.height.toFloat()

                player.addListener(playerListener)
                player.setVideoSurfaceView(cardView.binding.cardSurfaceView)
                player.setMediaItem(mediaSource)

                player.prepare()
                // The seek happens after prepare so it applies to the item just set. URL strings
                // have no start position and play from the beginning.
                stream?.let { player.seekTo(it.startPosition.toLong()) }

                player.playWhenReady = true
                // The volume is saved before it is raised to 1f, so stopPreview can restore it.
                volume = player.volume
                player.volume = 1f

                // The flag is set last, so stopPreview performs its player teardown only after all
                // of the steps above have run.
                isPreviewing = true
            } catch (t: Throwable) {
                // Any failure, including a null preview or media item, is only logged and no
                // preview is shown.
                t.printStackTrace()
            }
        }
    }
}
