/*
 * Sends code under the "code" key to repository.source.qrCode and returns the response untyped as
 * Any.
 */
package app.repository

import eu.obvano.data.network.model.MwRequestBody

class QrCodeDataLoader(
    private val code: Long,
    private val repository: CustomerRepository,
) {
    suspend operator fun invoke(): Any =
        repository.source.qrCode(MwRequestBody(HashMap<String, Any>().apply {
            put("code", code)
        }))
}
