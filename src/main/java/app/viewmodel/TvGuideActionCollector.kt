/*
 * Emits the initial guide actions in order: a refresh, then a date change to the current moment.
 */
package app.viewmodel

import app.viewmodel.ProgramGuideViewModel.Action
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

internal class TvGuideActionCollector {
    suspend operator fun invoke(`$this$actions`: FlowCollector<Action>) {
        `$this$actions`.emit(Action.Refresh)
        `$this$actions`.emit(Action.ChangeDate(Date()))
    }
}
