package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber as Logger
import java.util.Calendar

private suspend fun TvGuideViewModel.nextDayRequest(collector: FlowCollector<TvGuideViewModel.Action>, action: TvGuideViewModel.Action.NextDay) {
  // With no date set, only a warning is logged and nothing is emitted.
  val date = currentState.date
  if (date != null) {
    val nextDate = Calendar.getInstance().apply {
      setTime(date)
      // Calendar rolls over month and year, e.g. 31 Dec becomes 1 Jan of the next year.
      add(Calendar.DATE, 1)
    }
    collector.emit(TvGuideViewModel.Action.ChangeDate(nextDate.time, currentChannelIndex = action.currentChannelIndex))
  } else {
    Logger.w("Next day requested but date is null")
  }
}
