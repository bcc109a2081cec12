package eu.obvano.data.model

/** The customer's device as the middleware knows it: its DVB region for each broadcast network. */
data class Device(
    @JvmField val dvbcRegion: Long? = null,
    @JvmField val dvbsRegion: Long? = null,
    @JvmField val dvbtRegion: Long? = null,
    @JvmField val dvbt2Region: Long? = null,
)
