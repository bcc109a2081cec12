package app.utils

import android.content.Context
import app.util.getErrorMessage

/** The text shown for this error (app.util.getErrorMessage), under the name the provider binding uses. */
fun Throwable.resolveId(context: Context, includeDetails: Boolean): String? =
    getErrorMessage(context, includeDetails)
