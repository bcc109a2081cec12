/*
 * Turns a previous-day action into a change-date action one calendar day earlier, keeping the
 * current channel index; with no date in state it only logs a warning.
 */
package app.viewmodel

import java.util.Calendar

internal suspend fun TvGuideViewModel.transformPreviousDay(
    action: ProgramGuideViewModel.Action.PreviousDay,
    collector: kotlinx.coroutines.flow.FlowCollector<ProgramGuideViewModel.Action>
) {
    getState().date?.let { curDate ->
        val cal = Calendar.getInstance()
        cal.time = curDate
        cal.add(Calendar.DAY_OF_MONTH, -1)
        collector.emit(
            ProgramGuideViewModel.Action.ChangeDate(
                cal.time, null, action.currentChannelIndex, 0
            )
        )
    } ?: timber.log.Timber.w("Previous day requested but date is null")
}
