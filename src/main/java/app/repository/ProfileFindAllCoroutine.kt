/*
 * Fetches profiles from the API and stores them. On IOException it returns the stored profiles
 * instead, rethrowing when none exist.
 */
package app.repository

import eu.obvano.data.model.Profile
import java.io.IOException

class ProfileFindAllCoroutine(private val repository: ProfileRepository) {
    suspend fun run(): List<Profile> = try {
        repository.api.fetchProfiles().also { repository.dao.insertProfiles(it) }
    } catch (ex: IOException) {
        repository.dao.getProfiles().also { if (it.isEmpty()) throw ex }
    }
}
