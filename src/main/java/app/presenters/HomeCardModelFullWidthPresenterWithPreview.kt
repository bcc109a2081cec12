/*
 * Binds home cards to a full-width card view that plays a video preview once the card is selected,
 * using one ExoPlayer shared by every holder. onBindViewHolder gives each PreviewHolder two
 * lambdas. sourceLoader picks the card's own video or asks the repository for a preview, and
 * mediaSourceFactory turns that result into a MediaItem. Selecting the card posts a runnable that
 * launches loadPreview in a lifecycle scope. Deselecting, unbinding, an idle or ended state, or a
 * player error each lead to stopPreview, and PlayerEventListener hides the info panel while the
 * video plays.
 */
package app.presenters

import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.leanback.widget.Presenter
import app.model.rows.HomeCardModel
import app.player.toMediaItem
import app.repository.RecommendationRepository
import app.tv.cards.FullWidthCardView
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import eu.obvano.data.model.Stream
import kotlinx.coroutines.Job

class HomeCardModelFullWidthPresenterWithPreview(
    private val player: ExoPlayer,
    private val repository: RecommendationRepository,
) : DetailCardPresenter<HomeCardModelFullWidthPresenterWithPreview.PreviewHolder>() {
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        super.b(viewHolder, item)

        if (viewHolder is PreviewHolder && item is HomeCardModel) {
            // Stream values go through toMediaItem and String values become URI items tagged
            // "use_cache_data_source". Any other type yields null, which loadPreview turns into an
            // error that it catches and logs.
            viewHolder.mediaSourceFactory = { source ->
                when (source) {
                    is Stream -> source.toMediaItem()
                    is String -> MediaItem.Builder()
                        .apply {
                            setUri(source)
                            setTag("use_cache_data_source")
                        }
                        .build()
                    else -> null
                }
            }

            // If the card has its own video, that video is returned after the card's mute and loop
            // flags are applied. Otherwise the repository result is used only when its n flag is
            // false. In that case the track selection is capped to its H size and prefers the
            // language of the first entry in c whose a is true. A null result makes loadPreview
            // log the failure and stop.
            viewHolder.sourceLoader = {
                item.video?.also {
                    player.volume = if (item.isVideoMuted) 0f else 1f
                    // 2 = repeat all, 0 = repeat off
                    player.repeatMode = if (item.isVideoLoopEnabled) 2 else 0
                } ?: repository.getPreview(item.itemId, item.itemType)
                    .let { if (!it.n) it else null }
                    ?.let {
                        player.setTrackSelectionParameters(
                            player.trackSelectionParameters.buildUpon()
                                .setMaxVideoSize(it.H.width, it.H.height)
                                .setPreferredAudioLanguage(it.c.firstOrNull { track -> track.a }?.c)
                                .build()
                        )
                        it
                    }
            }

            viewHolder.player = player
            viewHolder.cardView.selectedListener = viewHolder.selectedListener
            val buttonMute = viewHolder.cardView.binding.buttonMute
            // The button toggles on the current volume, so any nonzero volume counts as unmuted,
            // and unmuting always restores it to 1.
            buttonMute.setOnClickListener {
                val muted = player.volume == 0f
                player.volume = if (muted) 1f else 0f
                buttonMute.muted = !muted
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        prepareDateFormats(parent.context)
        return PreviewHolder(FullWidthCardView(parent.context))
    }

    /**
     * Clears autoHideInfo and the selection listener first, so the view stops starting previews.
     * It then stops any load or playback through selectedListener(false) and drops the lambdas and
     * the shared player from the recycled holder.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        if (viewHolder is PreviewHolder) {
            viewHolder.cardView.apply {
                autoHideInfo = false
                selectedListener = null
            }

            viewHolder.selectedListener(false)
            viewHolder.player = null
            viewHolder.mediaSourceFactory = null
            viewHolder.sourceLoader = null
        }
    }

    /**
     * previewStarted is true only between a successful loadPreview and the next stopPreview.
     */
    class PreviewHolder(cardView: FullWidthCardView) : DetailCardPresenter.DetailCardViewHolder(cardView) {
        private var previewStarted = false
        private var previewJob: Job? = null

        var player: ExoPlayer? = null
        var mediaSourceFactory: ((stream: Any) -> MediaItem?)? = null
        var sourceLoader: (suspend () -> Any?)? = null

        /**
         * Removing the pending runnable first leaves at most one queued start after rapid
         * selection changes. Deselecting cancels a load in flight even before a preview has
         * started, because stopPreview returns early in that case.
         */
        val selectedListener = { selected: Boolean ->
            cardView.removeCallbacks(previewRunnable)
            if (selected) {
                cardView.post(previewRunnable)
            } else {
                previewJob?.cancel()
                stopPreview()
            }
        }

        private val playerListener = PlayerEventListener(this, cardView)
        /**
         * Both references are read when the runnable runs, so an unbind between post and run makes
         * it do nothing. The load proceeds only while the attached lifecycle is resumed.
         */
        private val previewRunnable = Runnable {
            val sourceLoader = sourceLoader ?: return@Runnable
            val player = player ?: return@Runnable
            previewJob = attachLifecycleScope().launchWhenResumed {
                loadPreview(sourceLoader, cardView, player)
            }
        }

        /**
         * previewStarted is cleared before player.stop() because stop can report the idle state to
         * playerListener, which calls back into this method. The guard then returns at once.
         */
        fun stopPreview() {
            if (!previewStarted) return
            previewStarted = false

            previewJob?.cancel()
            previewJob = null

            player?.stop()
            player?.setVideoSurfaceView(null)
            player?.removeListener(playerListener)

            cardView.apply {
                binding.buttonMute.visibility = View.GONE
                binding.cardSurfaceView.visibility = View.GONE
                binding.infoPanel.animate()
                    .alpha(1f)
                    .setInterpolator(AccelerateInterpolator())
                    .start()

                removeCallbacks(hideInfoAction)
                removeCallbacks(showInfoAction)
                post(showInfoAction)
            }
        }

        /**
         * Each null in the chain raises an error, and any failure is printed and swallowed, so
         * previewStarted stays false.
         */
        private suspend fun loadPreview(sourceLoader: suspend () -> Any?, cardView: FullWidthCardView, player: ExoPlayer) = try {
            sourceLoader()?.let { source ->
                mediaSourceFactory?.invoke(source)?.let { mediaSource ->
                    cardView.binding.cardSurfaceView.visibility = View.VISIBLE
                    player.addListener(playerListener)
                    player.setVideoSurfaceView(cardView.binding.cardSurfaceView)

                    player.setMediaItem(mediaSource)
                    player.prepare()
                    if (source is Stream) player.seekTo(source.K)
                    player.playWhenReady = true

                    // Set last, so that stopPreview undoes only a preview whose player setup has
                    // finished.
                    previewStarted = true
                } ?: error("Unable to create media source")
            } ?: error("Unable to get preview stream")
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private class PlayerEventListener(
        private val holder: PreviewHolder,
        private val cardView: FullWidthCardView,
    ) : Player.Listener {
        /**
         * Clears any pending show or hide action before scheduling the hide 2000 ms later, so only
         * the latest one runs. Focus moves to the mute button only when nothing inside contentRoot
         * has focus.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                cardView.apply {
                    autoHideInfo = true
                    binding.buttonMute.muted = holder.player?.volume == 0f
                    binding.buttonMute.visibility = View.VISIBLE
                    binding.infoPanel.animate()
                        .alpha(0f)
                        .setInterpolator(DecelerateInterpolator())
                        .start()

                    val hideInfoAction = hideInfoAction
                    removeCallbacks(hideInfoAction)
                    removeCallbacks(showInfoAction)
                    postDelayed(hideInfoAction, 2000)

                    if (binding.contentRoot.focusedChild == null) {
                        binding.buttonMute.requestFocus()
                    }
                }
            }
        }

        override fun onPlaybackStateChanged(state: Int) {
            // 1 = idle, 4 = ended
            if (state == 1 || state == 4) {
                holder.stopPreview()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            holder.stopPreview()
        }

        override fun onVideoSizeChanged(videoSize: com.google.android.exoplayer2.video.VideoSize) {
            // A 1920x1080 video gives a ratio of about 1.78.
            cardView.binding.videoFrame.setAspectRatio(videoSize.width.toFloat() / videoSize.height)
        }
    }
}
