package app.util

import java.util.Date

/** Whether data fetched at [date] is [maxAgeMillis] or more old. */
fun isOlderThan(maxAgeMillis: Long, date: Date): Boolean = util.NavUtils.isExpired(maxAgeMillis, date)
