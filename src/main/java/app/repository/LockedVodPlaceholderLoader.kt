/*
 * Sends vodId under the "vodsId" key to repository.api.vodPlaceholder and returns the response
 * untyped as Any.
 */
package app.repository

import eu.obvano.data.network.model.MwRequestBody

class LockedVodPlaceholderLoader(
    private val vodId: Long,
    private val repository: VendorRepository,
) {
    suspend operator fun invoke(): Any =
        repository.api.vodPlaceholder(MwRequestBody(HashMap<String, Any>().apply {
            put("vodsId", vodId)
        }))
}
