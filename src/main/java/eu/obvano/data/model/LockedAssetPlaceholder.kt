package eu.obvano.data.model

/** What is shown in place of an asset the customer may not watch: an image, or a text. */
data class LockedAssetPlaceholder(
    @JvmField val type: LockedAssetPlaceholderType,
    @JvmField val title: String? = null,
    @JvmField val message: String? = null,
    @JvmField val imageUrl: String? = null,
) {
    @JvmField val text: String? = message
}
