/*
 * Persists the channel order from the current card models by mapping each channel id to its
 * position in the list, then saves channel settings; any failure is only logged.
 */
package app.viewmodel

import app.model.ChannelType
import app.model.rows.ChannelCardModel
import timber.log.Timber as Logger

class SaveChannelOrderContinuation(private val viewModel: ChannelListViewModel) {
    suspend operator fun invoke() {
        try {
            val channelType = viewModel.state.channelType
            with(viewModel.refreshSource) {
                // With a type set, the whole list is numbered as one order under that type.
                if (channelType != null) {
                    // If an id appears twice, toMap keeps its later index.
                    updateChannelOrder(channelType, viewModel.state.cardModels.models.mapIndexed { index, channelCardModel ->
                        channelCardModel.channelId to index
                    }.toMap())
                } else {
                    // With no type, radio and other models are numbered from zero separately, e.g.
                    // [tv A, radio B, tv C] gives Channel {A:0, C:1} and Radio {B:0}.
                    viewModel.state.cardModels.models.also { models ->
                        val radioModels = models.filter(ChannelCardModel::isChannelRadio)
                        val channelModels = models.filter { !it.isChannelRadio }
                        updateChannelOrder(ChannelType.Channel, channelModels.mapIndexed { index, channelCardModel ->
                            channelCardModel.channelId to index
                        }.toMap())
                        updateChannelOrder(ChannelType.Radio, radioModels.mapIndexed { index, channelCardModel ->
                            channelCardModel.channelId to index
                        }.toMap())
                    }
                }
            }
            // Settings are saved only after every order update has succeeded.
            viewModel.channelSource.saveChannelSettings()
        } catch (e: Throwable) {
            Logger.d(e, "Failed to save channel order")
        }
    }
}
