/*
 * Returns the customer from repository.customer, or fetches it from repository.source and stores
 * the result as a new CacheEntry.
 */
package app.repository

import eu.obvano.data.model.Customer
import app.model.CacheEntry

class CustomerFinder(
    private val repository: CustomerRepository,
    private val forceRefresh: Boolean,
) {
    suspend operator fun invoke(): Customer {
        val cache = repository.customer
        return if (cache == null) {
            repository.source.fetchCustomer().also {
                repository.customer = CacheEntry(it)
            }
        } else {
            // A forced refresh, or a timestamp that util.NavUtils.isCacheValid rejects against the
            // 60000 ms limit, yields null, so the fetch below runs.
            val cached = if (forceRefresh || !util.NavUtils.isCacheValid(MAX_CACHE_AGE_MILLIS, cache.timestamp)) {
                null
            } else {
                cache.value as Customer?
            }
            cached ?: repository.source.fetchCustomer().also { result ->
                repository.customer = CacheEntry(result)
            }
        }
    }

    companion object {
        const val MAX_CACHE_AGE_MILLIS = 60000L
    }
}
