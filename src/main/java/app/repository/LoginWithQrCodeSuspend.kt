/*
 * Logs in by posting the code, as a one-entry "code" map, to the source's QR login.
 */
package app.repository

import eu.obvano.data.network.model.MwRequestBody

class LoginWithQrCodeSuspend(
    val code: Long,
    val repository: CustomerRepository
) {
    suspend fun invoke() {
        repository.source.loginWithQrCode(MwRequestBody(HashMap<String, Any?>().apply { put("code", code) }))
    }
}
