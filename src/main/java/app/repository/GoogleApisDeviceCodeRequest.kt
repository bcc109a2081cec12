/*
 * Requests a device code from the repository's api, passing the repository name (an empty string
 * when null) and the fixed "email profile" string.
 */
package app.repository

import app.repository.LocalizedRepository as GoogleApisRepository

class GoogleApisDeviceCodeRequest internal constructor(
        private val repository: GoogleApisRepository) {
    suspend operator fun invoke() = repository.api.getDeviceCode(repository.name
            ?: "", "email profile")
}
