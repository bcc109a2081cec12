package util

/** Whether a cache entry written at [timestamp] is younger than [maxAgeMillis]. */
fun isNotExpired(maxAgeMillis: Long, timestamp: Long): Boolean = NavUtils.isCacheValid(maxAgeMillis, timestamp)
