package eu.obvano.data.model

/** A DVB broadcast region the device can be set to. */
data class DvbRegion(
    @JvmField val id: Long,
    @JvmField val name: String,
)
