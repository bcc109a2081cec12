package analytics

/**
 * A store of analytics events that can be flushed. It takes part in the cache clearing of
 * RepositoryManager, where clearing means flushing the stored events.
 */
interface AnalyticsLogger : RefreshEmitter {
    suspend fun clearCache()

    override suspend fun emit() = clearCache()
}
