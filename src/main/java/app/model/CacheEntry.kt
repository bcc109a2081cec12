package app.model

/** A cached value and the time, in milliseconds, it was stored. */
data class CacheEntry<T>(
    @JvmField val value: T,
    @JvmField val timestamp: Long = System.currentTimeMillis(),
) {
    @JvmField val createdAt: Long = timestamp

    companion object {
        /** The entry with its value replaced; the time it was stored stays. */
        @JvmStatic
        fun <T> withValue(entry: CacheEntry<T>, value: T): CacheEntry<T> = entry.copy(value = value)
    }
}
