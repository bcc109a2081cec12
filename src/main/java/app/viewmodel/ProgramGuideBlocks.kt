package app.viewmodel

import app.viewmodel.ProgramGuideViewModel.Action
import app.viewmodel.ProgramGuideViewModel.Mutation
import app.viewmodel.ProgramGuideViewModel.State
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

// The flow bodies of ProgramGuideViewModel.mutate() and handle(). Each is built with the view
// model's arguments and a trailing continuation slot, which is always null and not used.

private val ProgramGuideViewModel.guideState: State
    get() = getState() as State

/** Loads the guide for the day and channel window of a ChangeDate action. */
internal class ChangeDateBlock(
    private val viewModel: ProgramGuideViewModel,
    private val action: Action,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Mutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Mutation>) {
        TvGuideMutateContinuation(viewModel, action)(collector)
    }
}

/** Loads more channels into the window shown, for the same day. */
internal class ReloadChannelsBlock(
    private val viewModel: ProgramGuideViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Mutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Mutation>) {
        TvGuideMutateFlow(viewModel).mutate(collector)
    }
}

/**
 * Loads the shown day again around the focused channel, as a ChangeDate to the current date would.
 * Without a date nothing has been loaded yet, so there is nothing to reload.
 */
internal class ReloadDayBlock(
    private val viewModel: ProgramGuideViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Mutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Mutation>) {
        val state = viewModel.guideState
        val date = state.date ?: run {
            Timber.w("Day reload requested but date is null")
            return
        }
        val model = state.model.value
        val channelIndex = model?.let { it.fromIndex + (it.focusedOffset ?: 0) }
        TvGuideMutateContinuation(viewModel, Action.ChangeDate(date, null, channelIndex, 0))(collector)
    }
}

/** Turns NextDay into a ChangeDate one day after the shown date, keeping the channel. */
internal class NextDayBlock(
    private val viewModel: ProgramGuideViewModel,
    private val action: Action,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Action>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Action>) {
        emitShiftedDay(viewModel, collector, (action as Action.NextDay).currentChannelIndex, 1)
    }
}

/** Turns PreviousDay into a ChangeDate one day before the shown date, keeping the channel. */
internal class PreviousDayBlock(
    private val viewModel: ProgramGuideViewModel,
    private val action: Action,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Action>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Action>) {
        emitShiftedDay(viewModel, collector, (action as Action.PreviousDay).currentChannelIndex, -1)
    }
}

private suspend fun emitShiftedDay(
    viewModel: ProgramGuideViewModel,
    collector: FlowCollector<Action>,
    channelIndex: Int,
    days: Int,
) {
    // With no date shown yet, only a warning is logged and nothing is emitted.
    val date: Date = viewModel.guideState.date ?: run {
        Timber.w("Day change requested but date is null")
        return
    }
    // Calendar rolls over month and year ends.
    val shifted = Calendar.getInstance().apply {
        time = date
        add(Calendar.DAY_OF_MONTH, days)
    }.time
    collector.emit(Action.ChangeDate(shifted, null, channelIndex, 0))
}

/** A refresh clears the guide and then loads today from now on. */
internal class RefreshBlock(
    completion: Continuation<*>?,
) : suspend (FlowCollector<Action>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Action>) {
        collector.emit(Action.Refresh.INSTANCE)
        collector.emit(Action.ChangeDate(Date(), null, null, 0))
    }
}

/**
 * Passes the handled actions on only while neither loading indicator shows; actions arriving
 * during a load are dropped, not queued.
 */
internal class TransformedActionFlow(
    private val upstream: Flow<Action>,
    private val viewModel: ProgramGuideViewModel,
) : Flow<Action> {
    override suspend fun collect(collector: FlowCollector<Action>) {
        upstream.collect { action ->
            // The state is read again for every action, so the filter follows state changes made
            // while collecting.
            val state = viewModel.guideState
            if (!state.isLoadingMoreIndicatorVisible && !state.isProgressBarVisible) {
                collector.emit(action)
            }
        }
    }
}
