/*
 * Loads the app rows for ProgramListViewModel2 and reports the outcome as a sequence of mutations:
 * ClearError first, then either SetData or SetError. AppsMutateCoroutine is the flow body that
 * hands its collector to mutate.
 */
package app.viewmodel

import app.viewmodel.ProgramListViewModel2 as AppsViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import timber.log.Timber as Logger

internal suspend fun FlowCollector<AppsViewModel.Mutation>.mutate(viewModel: AppsViewModel) {
    emit(AppsViewModel.Mutation.ClearError)

    try {
        val r = viewModel.repository

        // Launcher apps are loaded when isLive is set and leanback apps otherwise, both on the
        // repository's IO dispatcher; groups whose apps list is empty are dropped before emitting.
        val data = if (viewModel.isLive) {
            withContext(r.ioDispatcher) { r.loadLauncherApps() }
        } else {
            withContext(r.ioDispatcher) { r.loadLeanbackApps() }
        }.filter { it.apps.isNotEmpty() }

        emit(AppsViewModel.Mutation.SetData(data))
    } catch (e: Throwable) {
        Logger.e(e, "Failed to fetch data")
        emit(AppsViewModel.Mutation.SetError(e))
    }
}

/**
 * The flow body of ProgramListViewModel2's Start action: runs mutate. The continuation slot is
 * always null and not used.
 */
internal class AppsMutateCoroutine(
    private val viewModel: AppsViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<AppsViewModel.Mutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<AppsViewModel.Mutation>) {
        collector.mutate(viewModel)
    }
}
