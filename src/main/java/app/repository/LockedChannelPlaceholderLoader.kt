/*
 * Sends channelId under the "channelsId" key to repository.api.channelPlaceholder and returns the
 * response untyped as Any.
 */
package app.repository

import eu.obvano.data.network.model.MwRequestBody

class LockedChannelPlaceholderLoader(
    private val channelId: Long,
    private val repository: VendorRepository,
) {
    suspend operator fun invoke(): Any =
        repository.api.channelPlaceholder(MwRequestBody(HashMap<String, Any>().apply {
            put("channelsId", channelId)
        }))
}
