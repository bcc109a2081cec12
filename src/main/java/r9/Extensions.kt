package r9

import com.google.android.exoplayer2.Format
import java.util.Date

/**
 * Helpers the player adapter calls on formats and dates.
 */
object Extensions {

    /**
     * The transport-stream pid of a format: the part of its id after the last "/" (the extractor
     * writes "programNumber/pid"), or the whole id when it has no "/". Null when the id is null.
     */
    fun pid(format: Format): String? = format.id?.substringAfterLast('/')

    /** True when the date lies maxAgeMillis or more in the past. */
    fun isOlderThan(maxAgeMillis: Long, date: Date): Boolean = app.util.isOlderThan(maxAgeMillis, date)
}
