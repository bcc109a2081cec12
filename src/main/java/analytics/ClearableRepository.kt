package analytics

/**
 * A repository whose cached data can be dropped. RepositoryManager clears it together with the
 * other caches.
 */
interface ClearableRepository : RefreshEmitter {
    suspend fun clearCache()

    override suspend fun emit() = clearCache()
}
