/*
 * Draws the detail screen from each Resource emitted by the view model while the view is started.
 * Every emission redraws the poster, spinner, error text, recommendation rows and preview player
 * together. A Resource can carry a value while it is loading or failed, so content and status are
 * shown side by side.
 */
package eu.obvano.tv.fragments

import androidx.core.view.isVisible
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.Row
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import br.darkflix.darkflixplus.tv.R
import app.tv.cards.PosterModel
import app.player.toMediaItem
import app.model.rows.CustomListRow
import app.model.rows.RecommendationRow2
import app.model.rows.SingleItemRow
import analytics.Resource
import app.util.getErrorMessage
import app.util.updateVisibility

class DetailBindUiCoroutine(
    private val fragment: DetailFragment,
) {
    suspend operator fun invoke() = fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.viewModel.state.collect { resource ->
            val state = resource.value
            // A widescreen image is used only when the fragment is not transparent. Otherwise the
            // plain image is used with the fragment's transparency flag, and the result is null if
            // neither image exists. For example, a transparent fragment with both images shows
            // state.image with the flag set to true.
            fragment.viewBinding.posterView.model = state?.let { state ->
                if (!fragment.isTransparent && state.imageWidescreen != null) {
                    state.imageWidescreen!!.let {
                        PosterModel(
                            it.image,
                            it.imageHeight,
                            it.imageWidth,
                            false
                        )
                    }
                } else if (state.image != null) {
                    state.image!!.let {
                        PosterModel(
                            it.image,
                            it.imageHeight,
                            it.imageWidth,
                            fragment.isTransparent
                        )
                    }
                } else null
            }

            // The spinner shows only while loading with no value yet, so a reload that keeps old
            // content shows no spinner.
            fragment.viewBinding.progressBar.isVisible = resource.value == null && resource is Resource.Loading<*>

            fragment.viewBinding.messageTextView.run {
                // A failure whose error is null, or whose error yields no message, shows the
                // generic text. Any other resource clears the text.
                text = if (resource is Resource.Failure) resource.error
                    ?.getErrorMessage(fragment.requireContext(), false)
                    ?: fragment.getString(R.string.message_something_went_wrong)
                    else null
                updateVisibility()
            }

            val recommendationRows = state?.recommendationRows.orEmpty()
            fragment.rowsFragment.run {
                // Each empty recommendation row's rowType2 is mapped to the card presenter.
                // requireNotNull throws if cardPresenter is null.
                presenterMap = state?.recommendationRows
                    ?.filterIsInstance<RecommendationRow2.EmptyRecommendationRow>()
                    ?.associate { it.rowType2 to requireNotNull(cardPresenter) }

                // The recommendation rows come first, then a SingleItemRow holding the whole
                // state. A null state submits an empty list.
                diffAdapter!!.submitList(
                    recommendationRows.map { row ->
                        CustomListRow(row.rowType, HeaderItem(row.rowId, row.title), ArrayObjectAdapter(cardPresenter!!).apply {
                            setItems(row.cardModels, null)
                        }) as Row
                    } + listOfNotNull(state?.let { SingleItemRow().apply { setItem(it) } }), null)
            }

            val stream = state?.previewStream
            fragment.previewPlayer.run {
                if (stream == null) {
                    stop()
                    o()
                } else {
                    val mediaItem = stream.toMediaItem()
                    // The item is set only when it differs from the current one, so repeated
                    // emissions do not restart the preview. Playback starts at the fragment's
                    // saved position, or else at the stream's start position.
                    if (currentMediaItem != mediaItem) {
                        setMediaItem(mediaItem, fragment.playbackPosition ?: stream.startPosition.toLong())
                        h()
                    }
                }
            }
        }
    }
}
