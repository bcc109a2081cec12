/*
 * Builds RecordingStats from a customer that CustomerFinder always fetches fresh, on
 * repository.ioDispatcher.
 */
package app.repository

import kotlinx.coroutines.withContext
import app.model.RecordingStats

class RecordingsReportLoader(private val repository: CustomerRepository) {
    suspend operator fun invoke(): RecordingStats {
        val customer = withContext(repository.ioDispatcher) {
            CustomerFinder(repository, true).invoke()
        }
        val viewed = customer.recordingsUsed
        val total = customer.recordingsTotal
        // With 3 used of 10, the ratio is 0.3 and 7 remain; a zero total gives ratio 0 instead of
        // dividing by zero.
        val ratio = if (total > 0) (viewed.toFloat() / total.toFloat()) else 0.0f
        return RecordingStats(ratio, total - viewed, total)
    }
}
