package app.tv

import app.model.ItemType

/** The detail state of one item (getDetailContentState), under the name the player view model calls. */
suspend fun ItemDetailContentState(
    id: Long,
    type: ItemType,
    dataSources: ContentSources,
    checkCredentials: Boolean,
): DetailContentState = getDetailContentState(id, type, dataSources, checkCredentials)

/**
 * The detail state of one item for the detail screen's load (getDetailContentState), with the
 * portal's purchase page for its Buy action (withPurchasePage); withPreview also fetches the
 * preview stream (the screen passes whether it shows a trailer).
 */
suspend fun ContentSources.getDetail(id: Long, type: ItemType, withPreview: Boolean): DetailContentState =
    getDetailContentState(id, type, this, withPreview).withPurchasePage()
