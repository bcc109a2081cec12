package app.repository

import androidx.collection.LruCache

/** Index-style put, as the repositories store cache entries: `cache[key] = entry`. */
operator fun <K : Any, V : Any> LruCache<K, V>.set(key: K, value: V) {
    put(key, value)
}
