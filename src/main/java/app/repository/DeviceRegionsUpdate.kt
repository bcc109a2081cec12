package app.repository

import eu.obvano.data.model.Device
import eu.obvano.data.network.model.MwRequestBody

/**
 * The middleware's record of this device, with its four DVB region ids.
 */
suspend fun ChannelRepository2.findCurrent(): Device = local.findCurrent()

/**
 * Stores the device's DVB-C, DVB-S, DVB-T and DVB-T2 region ids.
 */
suspend fun ChannelRepository2.updateDevice(dvbcRegion: Long?, dvbsRegion: Long?, dvbtRegion: Long?, dvbt2Region: Long?) {
    local.updateDevice(
        MwRequestBody(
            hashMapOf<String, Any?>(
                "dvbcRegion" to dvbcRegion,
                "dvbsRegion" to dvbsRegion,
                "dvbtRegion" to dvbtRegion,
                "dvbt2Region" to dvbt2Region,
            )
        )
    )
}
