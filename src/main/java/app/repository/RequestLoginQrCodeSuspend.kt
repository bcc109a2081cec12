/*
 * Requests a login QR code, sending the repository's customerId as "vendorsId", and returns the
 * response unchanged.
 */
package app.repository

import eu.obvano.data.network.model.MwRequestBody

class RequestLoginQrCodeSuspend(
    val repository: CustomerRepository
) {
    suspend fun invoke() =
        repository.source.requestLoginQrCode(MwRequestBody(HashMap<String, Any?>().apply { put("vendorsId", repository.customerId) }))
}
