/*
 * Clears cached data through every registered RefreshEmitter, or only the ones that are not
 * profile, rating or SMS repositories.
 */
package app.repository

import analytics.RefreshEmitter
import timber.log.Timber as Logger

class RepositoryManager(
    private val caches: List<RefreshEmitter>,
) {
    suspend fun clearAllCaches() {
        Logger.d("clearing all caches")

        // Emitters run one after another in list order; if one throws, the loop stops and later
        // caches are left as they were.
        for (cache in caches) {
            cache.emit()
        }

        Logger.d("all caches cleared")
    }

    /**
     * clearAllCaches under the name the log-out path calls it by.
     */
    suspend fun clearCaches() = clearAllCaches()

    suspend fun clearProfileRelatedCaches() {
        Logger.d("clearing profile-related caches")

        // The filter excludes by runtime type, so subclasses of these repositories are also
        // skipped.
        caches
            .filter {
                it !is ProfileRepository &&
                    it !is RatingRepository &&
                    it !is SmsRepository
            }
            .forEach {
                it.emit()
            }

        Logger.d("profile-related caches cleared")
    }
}
