package analytics

import java.io.IOException
import kotlinx.coroutines.delay
import timber.log.Timber

private const val INITIAL_DELAY_MS = 100L
private const val MAX_DELAY_MS = 1000L
private const val DELAY_FACTOR = 2.0

/**
 * Runs [block] up to [retries] times in all while it fails with an IOException, waiting 100 ms
 * before the second attempt and twice as long before each further one, at most one second. Any
 * other exception, and the IOException of the last attempt, reach the caller.
 */
suspend fun <T> retryIOWithDefaults(retries: Int, block: suspend () -> T): T {
    var currentDelay = INITIAL_DELAY_MS
    repeat(retries - 1) {
        try {
            return block()
        } catch (e: IOException) {
            Timber.d(e, "Attempt %d of %d failed", it + 1, retries)
        }
        delay(currentDelay)
        currentDelay = (currentDelay * DELAY_FACTOR).toLong().coerceAtMost(MAX_DELAY_MS)
    }
    return block()
}
