package eu.obvano.data.model

/** DVB tuning data of a broadcast stream. */
data class BroadcastParameters(
    @JvmField val originalNetworkId: Int,
    @JvmField val transportStreamId: Int,
    @JvmField val serviceId: Int,
    @JvmField val frequency: Int,
    @JvmField val modulation: Int? = null,
    @JvmField val symbolRate: Int? = null,
    @JvmField val bandwidth: Int? = null,
    @JvmField val plpId: Int? = null,
    @JvmField val type: String? = null,
)
