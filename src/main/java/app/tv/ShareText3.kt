/*
 * Returns share text for a VOD item, or null when the vendor has sharing disabled.
 */
package app.tv

import eu.obvano.data.model.Vendor
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.withContext

internal suspend fun ShareText3(
    vendorDeferred: Deferred<Vendor>,
    contentSources: ContentSources,
    vodId: Long,
): String? {
    val vendor = vendorDeferred.await()
    if (!vendor.shareEnabled) return null
    // The text is fetched on the streams' I/O dispatcher.
    return withContext(contentSources.streams.ioDispatcher) {
        contentSources.streams.shareVodText(vodId)
    }
}
