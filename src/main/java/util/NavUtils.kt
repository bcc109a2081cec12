package util

import app.tv.Revisioned
import app.util.Revisions
import java.util.Date

object NavUtils {
    /** Whether a cache entry written at [timestamp] is younger than [maxAgeMillis]. */
    @JvmStatic
    fun isCacheValid(maxAgeMillis: Long, timestamp: Long): Boolean =
        System.currentTimeMillis() - timestamp < maxAgeMillis

    /** Whether [date] lies [maxAgeMillis] or more in the past. */
    @JvmStatic
    fun isExpired(maxAgeMillis: Long, date: Date): Boolean = !isCacheValid(maxAgeMillis, date.time)

    @JvmStatic
    fun <T> withValue(revisioned: Revisioned<T>, value: T): Revisioned<T> = Revisions.update(revisioned, value)
}
