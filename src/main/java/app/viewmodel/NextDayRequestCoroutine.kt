/*
 * Turns a NextDay action into a ChangeDate action for the day after the guide's current date,
 * keeping the requested channel index. With no date set, it only logs a warning.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber as Logger
import java.util.Calendar

private suspend fun TvGuideViewModel.nextDayRequest(collector: FlowCollector<ProgramGuideViewModel.Action>, action: ProgramGuideViewModel.Action.NextDay) {
  val date = currentState.date
  if (date != null) {
    val nextDate = Calendar.getInstance().apply {
      setTime(date)
      // Calendar rolls over months and years, so 31 December becomes 1 January.
      add(Calendar.DATE, 1)
    }
    collector.emit(ProgramGuideViewModel.Action.ChangeDate(nextDate.time, null, action.currentChannelIndex, 0))
  } else {
    Logger.w("Next day requested but date is null")
  }
}
