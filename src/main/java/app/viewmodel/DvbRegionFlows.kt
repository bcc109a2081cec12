package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodel.mutate as loadRegions

/**
 * The flow body of DeviceRegionViewModel's Load action: runs the region load of
 * DvbRegionMutateContinuation.kt. The continuation slot is always null and not used.
 */
internal class DvbRegionMutateContinuation(
    private val viewModel: DeviceRegionViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<DeviceRegionViewModel.Mutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<DeviceRegionViewModel.Mutation>) {
        viewModel.loadRegions(collector)
    }
}

/**
 * The flow body of DeviceRegionViewModel's SelectRegion action: runs the region update of
 * DvbRegionUpdateContinuation.kt. The continuation slot is always null and not used.
 */
internal class DvbRegionUpdateContinuation(
    private val viewModel: DeviceRegionViewModel,
    private val action: DeviceRegionViewModel.Action,
    completion: Continuation<*>?,
) : suspend (FlowCollector<DeviceRegionViewModel.Mutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<DeviceRegionViewModel.Mutation>) {
        viewModel.updateRegion(action as DeviceRegionViewModel.Action.SelectRegion, collector)
    }
}
