package app.repository

/** Whether a cache entry written at [timestamp] is younger than [maxAgeMillis]. */
fun isWithin(maxAgeMillis: Long, timestamp: Long): Boolean = util.NavUtils.isCacheValid(maxAgeMillis, timestamp)
