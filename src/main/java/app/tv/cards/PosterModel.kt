package app.tv.cards

/** The picture a detail screen's poster view shows, and whether it is drawn see-through. */
data class PosterModel(
    @JvmField val image: String?,
    @JvmField val imageHeight: Int?,
    @JvmField val imageWidth: Int?,
    @JvmField val isTransparent: Boolean,
)
