package app.presenters

import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.leanback.widget.l1_2
import app.model.rows.HomeCardModel
import app.player.toMediaItem
import app.repository.RecommendationRepository
import app.tv.cards.FullWidthCardView
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.j_2
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.w
import eu.obvano.data.model.Stream
import kotlinx.coroutines.p1_2

class HomeCardModelFullWidthPresenterWithPreview(
    private val player: j_2,
    private val repository: RecommendationRepository,
) : DetailCardPresenter<HomeCardModelFullWidthPresenterWithPreview.PreviewHolder>() {
    override fun b(viewHolder: l1_2.a_2, item: Any) {
        super.b(viewHolder, item)

        if (viewHolder is PreviewHolder && item is HomeCardModel) {
            viewHolder.mediaSourceFactory = { source ->
                when (source) {
                    is Stream -> source.toMediaItem()
                    is String -> q_2.b_2()
                        .apply {
                            b(source)
                            j = "use_cache_data_source"
                        }
                        .a()
                    else -> null
                }
            }

            viewHolder.sourceLoader = {
                item.video?.also {
                    player.c(if (item.isVideoMuted) 0f else 1f)
                    // 2 = repeat all, 0 = repeat off
                    player.E(if (item.isVideoLoopEnabled) 2 else 0)
                } ?: repository.getPreview(item.itemId, item.itemType)
                    .let { if (!it.n) it else null }
                    ?.let {
                        player.x(
                            player.S().a()
                                .f(it.H.width, it.H.height)
                                .h(it.c.firstOrNull { track -> track.a }?.c)
                                .a()
                        )
                        it
                    }
            }

            viewHolder.player = player
            viewHolder.cardView.selectedListener = viewHolder.selectedListener
            val buttonMute = viewHolder.cardView.binding.buttonMute
            buttonMute.setOnClickListener {
                // A volume of exactly zero counts as muted; clicking switches between zero and
                // full volume.
                val muted = player.volume == 0f
                player.c(if (muted) 1f else 0f)
                buttonMute.muted = !muted
            }
        }
    }

    override fun d(parent: ViewGroup): l1_2.a_2 {
        prepareDateFormats(parent.context)
        return PreviewHolder(FullWidthCardView(parent.context))
    }

    override fun e(viewHolder: l1_2.a_2) {
        if (viewHolder is PreviewHolder) {
            viewHolder.cardView.apply {
                autoHideInfo = false
                selectedListener = null
            }

            // Must run before player is cleared, because stopPreview reaches the player through
            // this field.
            viewHolder.stopPreview()
            viewHolder.player = null
            viewHolder.mediaSourceFactory = null
            viewHolder.sourceLoader = null
        }
    }

    class PreviewHolder(cardView: FullWidthCardView) : DetailCardPresenter.DetailCardViewHolder(cardView) {
        private var previewStarted = false
        private var previewJob: p1_2? = null

        var player: j_2? = null
        var mediaSourceFactory: ((stream: Any) -> q_2?)? = null
        var sourceLoader: (suspend () -> Any?)? = null

        val selectedListener = { selected: Boolean ->
            cardView.removeCallbacks(previewRunnable)
            if (selected) {
                cardView.post(previewRunnable)
            } else {
                // Cancelled here because stopPreview does nothing while a load is still in flight.
                previewJob?.cancel()
                stopPreview()
            }
        }

        private val playerListener = PlayerEventListener(this, cardView)
        private val previewRunnable = Runnable {
            // Fields are read when the runnable runs, so after unbind clears them a start posted
            // earlier does nothing.
            val sourceLoader = sourceLoader ?: return@Runnable
            val player = player ?: return@Runnable
            previewJob = attachLifecycleScope().launchWhenResumed {
                loadPreview(sourceLoader, cardView, player)
            }
        }

        fun stopPreview() {
            // Returns early until loadPreview has finished attaching the player, so a stop during
            // loading leaves the player untouched; callers cancel previewJob themselves for that
            // case.
            if (!previewStarted) return
            previewStarted = false

            previewJob?.cancel()
            previewJob = null

            player?.stop()
            player?.v(null)
            player?.s(playerListener)

            cardView.apply {
                binding.buttonMute.visibility = View.GONE
                binding.cardSurfaceView.visibility = View.GONE
                binding.infoPanel.animate()
                    .alpha(1f)
                    .setInterpolator(AccelerateInterpolator())
                    .start()

                removeCallbacks(hideInfoAction)
                removeCallbacks(showInfoAction)
                // Both pending actions are removed first so that only this show runs.
                post(showInfoAction)
            }
        }

        private suspend fun loadPreview(sourceLoader: suspend () -> Any?, cardView: FullWidthCardView, player: j_2) = try {
            sourceLoader()?.let { source ->
                mediaSourceFactory?.invoke(source)?.let { mediaSource ->
                    cardView.binding.cardSurfaceView.visibility = View.VISIBLE
                    player.C(playerListener)
                    player.v(cardView.binding.cardSurfaceView)

                    player.m(mediaSource)
                    player.h()
                    if (source is Stream) player.i(source.K)
                    player.A(true)

                    // Set only once every step above has succeeded, so stopPreview never detaches
                    // a player this holder did not attach.
                    previewStarted = true
                } ?: error("Unable to create media source")
            } ?: error("Unable to get preview stream")
        } catch (t: Throwable) {
            // Any failure, including a null source, a null media item or cancellation, is printed
            // and leaves previewStarted false.
            t.printStackTrace()
        }
    }

    private class PlayerEventListener(
        private val holder: PreviewHolder,
        private val cardView: FullWidthCardView,
    ) : w.b_2 {
        override fun p0(isPlaying: Boolean) {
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
                    // The info panel fades 2000 ms after playback starts; pending show and hide
                    // actions are dropped first so an older one cannot undo this.
                    postDelayed(hideInfoAction, 2000)

                    // Focus moves to the mute button only when nothing inside the content already
                    // holds it.
                    if (binding.contentRoot.focusedChild == null) {
                        binding.buttonMute.requestFocus()
                    }
                }
            }
        }

        override fun M(state: Int) {
            // 1 = idle, 4 = ended
            if (state == 1 || state == 4) {
                holder.stopPreview()
            }
        }

        override fun D(error: ExoPlaybackException) {
            holder.stopPreview()
        }

        override fun b(videoSize: m6.n) {
            cardView.binding.videoFrame.setAspectRatio(videoSize.a.toFloat() / videoSize.c)
        }
    }
}
