@file:JvmName("ErrorMessageKt")

package app.util

import analytics.DeviceIdProvider
import android.content.Context

/**
 * The text shown for this error. Errors of the app describe themselves through resolveId; any
 * other error gives its own message only when [includeDetails] is set, and otherwise null, so the
 * caller shows its generic text.
 */
fun Throwable.getErrorMessage(context: Context, includeDetails: Boolean): String? = when {
    this is DeviceIdProvider -> resolveId(context)
    includeDetails -> localizedMessage?.takeIf { it.isNotBlank() }
    else -> null
}

/** The same text as [Throwable.getErrorMessage], for callers that pass the error first. */
@JvmName("errorMessageOf")
fun getErrorMessage(error: Throwable, context: Context, includeDetails: Boolean): String? =
    error.getErrorMessage(context, includeDetails)
