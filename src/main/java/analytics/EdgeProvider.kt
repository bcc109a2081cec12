package analytics

/**
 * The streaming-edge preferences sent with a stream request: the edges to avoid and the ones not
 * tried yet.
 */
interface EdgeProvider {
    fun getExcludedIds(): Set<Long>

    fun getUnseenIds(): List<Long>
}
