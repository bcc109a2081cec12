@file:JvmName("RelativeDates")

package app.tv

import android.content.Context
import java.text.DateFormat
import java.util.Date

/** "Today", "Yesterday", "Tomorrow" or the date in [dateFormat]: see [RelativeDateFormatter]. */
fun formatRelativeDate(context: Context, dateFormat: DateFormat, date: Date): String =
    RelativeDateFormatter.formatRelativeDate(context, dateFormat, date)
