package eu.obvano.data.model

/** A video quality a stream offers: its bitrate in kbps and the label shown for it. */
data class VideoProfile(
    @JvmField val bitrate: Int,
    @JvmField val label: String,
)
