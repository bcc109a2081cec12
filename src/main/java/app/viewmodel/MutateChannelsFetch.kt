/*
 * Loads the channel list for a refresh action, keeps the channels that match its category and
 * type, attaches each channel's current favorite event and emits mutations: a clear first, then
 * either the card models or an error.
 */
package app.viewmodel

import app.model.Channel
import app.model.EventSummary as ChannelFavoriteEvent
import app.model.ChannelType
import app.model.rows.ChannelCardModel
import app.repository.FindWithChannelIdsAtDateContinuation
import app.viewmodel.ChannelListViewModel.Action
import app.viewmodel.ChannelListViewModel.Mutation
import timber.log.Timber as Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.util.Date

class MutateChannelsFetch(private val filter: Action.Refresh, private val viewModel: ChannelListViewModel) {

    suspend operator fun invoke(collector: FlowCollector<Mutation>) {
        // Clearing happens before the try, so the list is emptied even when the fetch then fails.
        collector.emit(Mutation.Clear)
        try {
            val channels = viewModel.channelSource.getChannels().filter {
                when {
                    // With both filters set, a channel must pass both, e.g. category 5 and Radio
                    // keeps only radio channels listing 5.
                    filter.categoryId != null && filter.channelType != null -> filter.categoryId in it.categoryIds && it.type == filter.channelType
                    filter.categoryId != null -> filter.categoryId in it.categoryIds
                    filter.channelType != null -> it.type == filter.channelType
                    else -> true
                }
            }
            val vendor = viewModel.cardSource.findWithCurrentId()
            // The event lookup is skipped when nothing matched or when Radio is requested but the
            // vendor has no radio, so every card then gets a null event.
            val channelIds = if (channels.isEmpty() || (filter.channelType != null && filter.channelType == ChannelType.Radio && !vendor.hasRadio)) {
                emptyList()
            } else {
                withContext(viewModel.favoriteSource.ioDispatcher, FindWithChannelIdsAtDateContinuation(viewModel.favoriteSource, channels.map(Channel::id), Date()))
            }.associateBy(ChannelFavoriteEvent::channelId)

            // Cards keep the filter order; if several events share a channel id, the last one
            // wins.
            collector.emit(Mutation.SetData(channels.map { channel ->
                ChannelCardModel(channel, channelIds[channel.id], vendor.pinProtected)
            }, filter.channelType))
        } catch (e: Throwable) {
            Logger.d(e, "Failed to fetch data")
            collector.emit(Mutation.SetError(e))
        }
    }
}
