package eu.obvano.data.model

/** How a locked asset's placeholder is shown. */
enum class LockedAssetPlaceholderType {
    Image,
    Text,
}
