package app.tv.ui

import androidx.core.net.toUri
import androidx.lifecycle.whenStarted
import app.viewmodel.PlayerViewModel
import br.darkflix.darkflixplus.tv.R
import eu.obvano.tv.fragments.PlaybackFragment

private suspend fun PlaybackFragment.bindViewModel(viewModel: PlayerViewModel) {
    viewLifecycleOwner.whenStarted {
        viewModel.mainInfo.collect { mainInfo ->
            playbackAdapter.setTitle(mainInfo?.title)

            // Parts are joined with " • ". If no part exists, the subtitle is null rather than an
            // empty string.
            playbackAdapter.setSubtitle(mainInfo?.let { info ->
                mutableListOf<String>().apply {
                    addIfNotNull(info.subtitle)

                    // Added only when both start and end exist, in the form: relative date, start
                    // time, the "to" label, end time.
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

            // refresh() runs after each assignment, not once at the end.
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

            playbackStateStore?.i()

            val request = s3.f_2.a_2(requireContext())
                .apply {
                    c = ratingIconUrl?.toUri()

                    val size = resources.getDimensionPixelSize(R.dimen.rating_icon_edge_size)

                    K = t3.d(t3.f_2(t3.b_2.a_2(size), t3.b_2.a_2(size)))
                    d = PlaybackBackdropCallback(this@bindViewModel)
                    M = null
                    N = null
                    O = 0
                }
                .a()

            // Kept so the next emission calls i() on it first.
            playbackStateStore = i3.a_2.h(requireContext()).a(request)
        }
    }
}
