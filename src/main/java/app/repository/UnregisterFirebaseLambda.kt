/*
 * Sends the messaging token to the backend's unregister call, wrapped in a request body under the
 * key "token"; nothing is returned or cached.
 */
package app.repository

import eu.obvano.data.network.model.MwRequestBody
import app.repository.ProfileRepository2 as MessagingRepository

class UnregisterFirebaseLambda constructor(
    private val token: String,
    private val repository: MessagingRepository
) {
    suspend fun invoke() {
        val body = hashMapOf<String, Any>(
            "token" to token
        )
        repository.source.unregisterFirebase(body = MwRequestBody(body))
    }
}
