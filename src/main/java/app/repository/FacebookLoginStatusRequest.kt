/*
 * Asks the repository's gateway for a status, passing the repository name (an empty string when
 * null) and the given scope.
 */
package app.repository

import app.repository.ItemRepository as Repository

class FacebookLoginStatusRequest internal constructor(
    private val repository: Repository,
    private val scope: String,
) {
    suspend operator fun invoke() = repository.gateway.getStatus(repository.name ?: "", scope)
}
