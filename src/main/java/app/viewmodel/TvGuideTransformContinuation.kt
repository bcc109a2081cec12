package app.viewmodel

import java.util.Calendar

internal suspend fun TvGuideViewModel.transformPreviousDay(
    action: TvGuideViewModel.Action.PreviousDay,
    collector: kotlinx.coroutines.flow.FlowCollector<TvGuideViewModel.Action>
) {
    // With no current date, this only logs and emits nothing.
    getState().date?.let { curDate ->
        val cal = Calendar.getInstance()
        cal.time = curDate
        // Calendar rolls over boundaries, so day 1 becomes the previous month's last day.
        cal.add(Calendar.DAY_OF_MONTH, -1)
        collector.emit(
            TvGuideViewModel.Action.ChangeDate(
                date = cal.time, currentChannelIndex = action.currentChannelIndex
            )
        )
    } ?: timber.log.Timber.w("Previous day requested but date is null")
}
