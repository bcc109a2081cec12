/*
 * Saves a region chosen for the view model's DVB network. It resets the selection, waits, writes
 * the chosen id into the matching slot while keeping the device's other three regions, and signals
 * the devices channel.
 */
package app.viewmodel

import app.repository.updateDevice
import app.viewmodel.DeviceRegionViewModel as DvbRegionSelectionViewModel

internal suspend fun DvbRegionSelectionViewModel.updateRegion(
    action: DvbRegionSelectionViewModel.Action.SelectRegion,
    collector: kotlinx.coroutines.flow.FlowCollector<DvbRegionSelectionViewModel.Mutation>
) {
    collector.emit(DvbRegionSelectionViewModel.Mutation.ResetSelection)
    kotlinx.coroutines.delay(400)
    try {
        val device = getState().device!!
        val dvbcRegion = if (dvbNetwork == "TYPE_DVB_C") action.regionId else device.dvbcRegion
        val dvbsRegion = if (dvbNetwork == "TYPE_DVB_S") action.regionId else device.dvbsRegion
        val dvbtRegion = if (dvbNetwork == "TYPE_DVB_T") action.regionId else device.dvbtRegion
        val dvbt2Region = if (dvbNetwork == "TYPE_DVB_T2") action.regionId else device.dvbt2Region
        deviceRepository.updateDevice(dvbcRegion, dvbsRegion, dvbtRegion, dvbt2Region)
        devicesChannel.send(Any())
    } catch (t: kotlin.Throwable) {
        timber.log.Timber.e(t, "Failed to update region")
        regionsChannel.send(t)
        collector.emit(DvbRegionSelectionViewModel.Mutation.RestoreRegions)
    }
}
