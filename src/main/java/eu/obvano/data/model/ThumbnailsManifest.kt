package eu.obvano.data.model

/** Where a stream's seek thumbnails are: sprite sheets laid out by a formula. */
data class ThumbnailsManifest(
    /** Seconds since the epoch of the first thumbnail of a live stream; 0 for on-demand. */
    val startTime: Long,
    @JvmField val formula: ThumbnailsManifestFormula,
    /** Sheet address; a format string that takes the sheet number. */
    @JvmField val url: String,
)

/** The layout of a thumbnail sheet and the time between two thumbnails. */
data class ThumbnailsManifestFormula(
    @JvmField val interval: Double,
    @JvmField val columns: Int,
    @JvmField val rows: Int,
)
