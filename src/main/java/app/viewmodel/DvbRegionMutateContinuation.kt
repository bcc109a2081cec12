/*
 * Builds the region choices for the view model's DVB network. It clears the list, waits, loads the
 * current device and that network's regions, marks the device's region as selected, and emits the
 * finished list to the collector.
 */
package app.viewmodel

import app.repository.findCurrent
import app.repository.getDvbRegions
import app.viewmodel.DeviceRegionViewModel as DvbRegionSelectionViewModel

internal suspend fun DvbRegionSelectionViewModel.mutate(
    collector: kotlinx.coroutines.flow.FlowCollector<DvbRegionSelectionViewModel.Mutation>
) {
    collector.emit(DvbRegionSelectionViewModel.Mutation.ClearRegions)
    kotlinx.coroutines.delay(400)
    try {
        val device = deviceRepository.findCurrent()
        collector.emit(DvbRegionSelectionViewModel.Mutation.SetDevice(device))

        val regions = try {
            // A JSON mapping failure yields no regions, so the list falls back to a single
            // selected none option.
            regionRepository.getDvbRegions(dvbNetwork)
        } catch (e: com.squareup.moshi.JsonDataException) {
            e.printStackTrace()
            emptyList()
        }

        val options = regions.map { region ->
            val selected = when (dvbNetwork) {
                "TYPE_DVB_C" -> device.dvbcRegion == region.id
                "TYPE_DVB_S" -> device.dvbsRegion == region.id
                "TYPE_DVB_T" -> device.dvbtRegion == region.id
                "TYPE_DVB_T2" -> device.dvbt2Region == region.id
                else -> false
            }

            app.model.rows.FilterOption.RegionOption(selected, region)
        }

        val completeList = if (options.isEmpty()) {
            listOf(app.model.rows.FilterOption.NoneOption(true))
        } else {
            // None is selected only when no region matched the device's region for this network;
            // the all option comes last.
            options + listOf(
                app.model.rows.FilterOption.NoneOption(!options.any { it.isSelected }),
                app.model.rows.FilterOption.AllOption
            )
        }

        collector.emit(DvbRegionSelectionViewModel.Mutation.SetRegions(completeList))
    } catch (t: kotlin.Throwable) {
        // Other failures, including in the device lookup, are only logged, so no region list
        // follows the clear.
        timber.log.Timber.e(t, "Failed to fetch data")
    }
}
