/*
 * Drives the playback screen's overlays from the player session's status. While the view is at
 * least started, each PlayerState from statusState goes to a collector that recomputes every
 * overlay from that one value: PIN message, error text, locked placeholder, outage image, spinner,
 * watermark and seek previews. An overlay is shown only when the current state supplies content
 * for it, so a new state clears what the previous one displayed.
 */
package app.tv.ui

import android.view.View
import android.widget.TextView
import androidx.leanback.widget.PlaybackSeekDataProvider
import app.util.getErrorMessage
import app.player.youtube.BasePlayerAdapter
import app.player.youtube.ThumbnailSeekDataProvider
import app.util.Utils
import br.darkflix.darkflixplus.tv.R
import eu.obvano.player.PlayerSession
import eu.obvano.player.PlayerState
import eu.obvano.tv.fragments.PlaybackFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class PlaybackBindOverlayLambda(
    private val playerState: PlayerSession,
    private val fragment: PlaybackFragment
) : suspend (CoroutineScope) -> Unit {

    /** The form the playback fragment launches it with. */
    constructor(
        playerState: PlayerSession,
        fragment: PlaybackFragment,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
    ) : this(playerState, fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        val owner = fragment.viewLifecycleOwner
        owner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            PlaybackOverlayStateLambda(playerState, fragment)
        )
    }

    internal class PlaybackOverlayStateLambda(
        private val playerState: PlayerSession,
        private val fragment: PlaybackFragment
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            val statusFlow = playerState.statusState
            val collector = PlaybackOverlayCollector(fragment)
            statusFlow.collect(collector)
        }
    }

    internal class PlaybackOverlayCollector(
        private val fragment: PlaybackFragment
    ) : FlowCollector<PlayerState?> {

        override suspend fun emit(playerState: PlayerState?) {
            val overlay = fragment.contentPinProtectedPlaceholderView
            val message = overlay.findViewById<TextView>(
                R.id.textViewMessage
            )
            // Only the PIN-required and stopped states produce a message. For example, a
            // LoadingState yields null, the text view ends up empty and the overlay is hidden.
            val msgText = when (playerState) {
                is PlayerState.PinRequiredState ->
                    fragment.getString(
                        R.string.message_pin_protected_channel
                    )
                is PlayerState.StoppedState ->
                    fragment.getString(
                        R.string.message_create_pin_to_watch_channel
                    )
                else -> null
            }
            message.setText(msgText)
            // Visibility is judged from the text the view holds after setText, so a blank string
            // resource also hides the overlay.
            if (!message.text.isNullOrBlank()) {
                overlay.visibility = View.VISIBLE
            } else {
                overlay.visibility = View.GONE
            }
            
            val errorOverlay = fragment.errorTextView
            val err = playerState as? PlayerState.ErrorState
            // getErrorMessage can return null, in which case the error overlay stays hidden even
            // for an ErrorState.
            val errMsg = err?.let { getErrorMessage(it.error, fragment.requireContext(), true) }
            errorOverlay.setText(errMsg)
            if (!errorOverlay.text.isNullOrBlank()) {
                errorOverlay.visibility = View.VISIBLE
            } else {
                errorOverlay.visibility = View.GONE
            }
            
            val progressOverlay = fragment.lockedAssetPlaceholderView
            val locked = playerState as? PlayerState.LockedState
            progressOverlay.placeholder = locked?.placeholder
            if (progressOverlay.placeholder != null) {
                progressOverlay.visibility = View.VISIBLE
            } else {
                progressOverlay.visibility = View.GONE
            }
            
            val imageView = fragment.outageImageView
            val outage = playerState as? PlayerState.OutageState
            val url = outage?.outageImageUrl
            val loader = coil.Coil.imageLoader(imageView.getContext())
            val ctx = imageView.getContext()
            val builder = coil.request.ImageRequest.Builder(ctx)
            builder.data(url)
            // The request is bound even when url is null, so every emission issues a load for this
            // view. Visibility then follows the url and is hidden for null or empty.
            Utils.bindImage(builder, imageView, loader)
            if (!url.isNullOrEmpty()) {
                imageView.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.GONE
            }
            
            // Without a progress bar manager nothing happens. LoadingState shows the spinner and
            // any state other than PlayingState hides it. PlayingState leaves it as the previous
            // state left it.
            fragment.progressBarManager?.let { gluedOverlay ->
                if (playerState is PlayerState.LoadingState) {
                    gluedOverlay.show()
                } else if (playerState !is PlayerState.PlayingState) {
                    gluedOverlay.hide()
                }
            }
            
            val watermarkImage = fragment.watermarkImageView
            val playing = playerState as? PlayerState.PlayingState
            val watermarkUrl = playing?.watermarkImageUrl
            val wmLoader = coil.Coil.imageLoader(watermarkImage.getContext())
            val wmCtx = watermarkImage.getContext()
            val wmBuilder = coil.request.ImageRequest.Builder(wmCtx)
            wmBuilder.data(watermarkUrl)
            // The watermark request is bound for every state, but only a PlayingState supplies a
            // url. Its visibility is not changed here.
            Utils.bindImage(wmBuilder, watermarkImage, wmLoader)
            
            // glue must be set before any state arrives, because the non-null assertion throws
            // otherwise.
            val adapter = fragment.glue!!
            val stream = playing?.stream
            var previewLoader: PlaybackSeekDataProvider? = null
            // A stream with thumbnails and a manifest gets thumbnail previews fed by the glue's
            // player adapter, which must be a BasePlayerAdapter or the cast throws. A stream with
            // thumbnails, no manifest and a url gets a plain PlaybackSeekDataProvider. Anything
            // else, including every non-playing state, leaves null.
            if (stream != null) {
                val manifest = stream.thumbnailsManifest
                if (stream.hasThumbnails) {
                    if (manifest != null) {
                        val ctx = fragment.requireContext()
                        val pa = fragment.glue!!
                        previewLoader = ThumbnailSeekDataProvider(ctx, manifest, pa.playerAdapter as BasePlayerAdapter<*>)
                    } else {
                        if (stream.url != null) {
                            previewLoader = PlaybackSeekDataProvider()
                        }
                    }
                }
            }
            // The provider is assigned on every emission, so a null here removes the previous one.
            adapter.seekProvider = previewLoader
        }
    }
}
