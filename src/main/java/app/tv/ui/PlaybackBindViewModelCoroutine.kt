/*
 * Keeps the playback controls in step with the player view model's main info while the view is
 * started. Each emission sets the title, a subtitle of extra text and event times, and the
 * adapter's timing fields. It also loads the rating icon through Coil into a backdrop target. The
 * coroutine class runs this from the fragment's view scope.
 */
package app.tv.ui

import androidx.core.net.toUri
import androidx.lifecycle.whenStarted
import app.viewmodel.PlayerViewModel
import app.tv.RelativeDateFormatter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import br.darkflix.darkflixplus.tv.R
import eu.obvano.tv.fragments.PlaybackFragment

private suspend fun PlaybackFragment.bindViewModel(viewModel: PlayerViewModel) {
    viewLifecycleOwner.whenStarted {
        viewModel.mainInfo.collect { mainInfo ->
            playbackAdapter.setTitle(mainInfo?.title)

            // The subtitle joins the non-null parts with " • ". With no parts the result is blank
            // and becomes null, and null main info also gives null.
            playbackAdapter.setSubtitle(mainInfo?.let { info ->
                mutableListOf<String>().apply {
                    addIfNotNull(info.subtitle)

                    // The time range is added only when both event start and end exist. It reads
                    // as relative date, start time, the "to" label, then end time.
                    addIfNotNull(
                        if (info.eventStart == null || info.eventEnd == null)
                            null
                        else
                            "%s %s %s %s".format(
                                RelativeDateFormatter.formatRelativeDate(
                                    requireContext(),
                                    dateFormat.value,
                                    info.eventStart
                                ),
                                timeFormat.value.format(info.eventStart),
                                requireContext().getString(R.string.label_to),
                                timeFormat.value.format(info.eventEnd),
                            )
                    )
                }.joinToString(" • ").ifBlank { null }
            })

            // Null main info clears the delay, expiry and reference date and turns isExtended off.
            // Each field is followed by its own refresh call.
            with(playbackAdapter) {
                this.delayMinutes = mainInfo?.channelCustomerRecordingLength
                refresh()

                this.isExtended = mainInfo?.isSkipToLiveActionEnabled ?: false
                refresh()

                this.expiresAt = mainInfo?.nextEventStart
                refresh()

                this.referenceDate = mainInfo?.previousEventStart
                refresh()
            }

            val ratingIconUrl = mainInfo?.ratingIconUrl

            // The previous request's handle is disposed before a new request is enqueued, so only
            // the latest emission's icon load stays active.
            playbackStateStore?.dispose()

            val request = coil.request.ImageRequest.Builder(requireContext())
                .apply {
                    data(ratingIconUrl?.toUri())

                    // The icon is requested as a square whose edge is the rating_icon_edge_size
                    // dimension, in pixels.
                    val size = resources.getDimensionPixelSize(R.dimen.rating_icon_edge_size)

                    this.size(coil.size.Size(coil.size.Dimension.Pixels(size), coil.size.Dimension.Pixels(size)))
                    target(PlaybackBackdropCallback(this@bindViewModel))
                }
                .build()

            playbackStateStore = coil.Coil.imageLoader(requireContext()).enqueue(request)
        }
    }
}

/** The playback fragment's view-scope job that shows the playing item's title, times and rating icon. */
internal class PlaybackBindViewModelCoroutine(
    private val fragment: PlaybackFragment,
    private val viewModel: PlayerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = fragment.bindViewModel(viewModel)
}
