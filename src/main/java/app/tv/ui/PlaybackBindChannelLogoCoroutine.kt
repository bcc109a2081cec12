/*
 * Shows the channel logo from the player view model's secondary info while the view is started.
 * Once the logo is visible, the shutter is hidden. The coroutine class runs this from the
 * fragment's view scope with the given view model.
 */
package app.tv.ui

import android.view.View
import androidx.lifecycle.whenStarted
import app.viewmodel.PlayerViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import eu.obvano.tv.fragments.PlaybackFragment

private suspend fun PlaybackFragment.bindChannelLogo(viewModel: PlayerViewModel) {
    viewLifecycleOwner.whenStarted {
        viewModel.secondaryInfo.collect { channelLogo ->
            radioBackgroundView.setChannelLogo(channelLogo)
            // A null or blank logo hides the logo view and leaves the shutter's visibility
            // unchanged.
            radioBackgroundView.visibility = if (channelLogo.isNullOrBlank()) View.GONE else View.VISIBLE

            if (radioBackgroundView.visibility == View.VISIBLE) {
                shutterView.visibility = View.GONE
            }
        }
    }
}

/** The playback fragment's view-scope job that shows the channel logo over radio channels. */
internal class PlaybackBindChannelLogoCoroutine(
    private val fragment: PlaybackFragment,
    private val viewModel: PlayerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = fragment.bindChannelLogo(viewModel)
}
