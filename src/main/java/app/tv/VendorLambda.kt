/*
 * Gets the vendor by the streams source's current id.
 */
package app.tv

import eu.obvano.data.model.Vendor

internal suspend fun VendorLambda(
    contentSources: ContentSources,
): Vendor = contentSources.streams.findWithCurrentId()
