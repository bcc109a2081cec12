package extensions

import android.content.Context
import app.util.getErrorMessage

/** The text shown for this error (app.util.getErrorMessage), under the name the apps screen uses. */
fun Throwable.toErrorMessage(context: Context, includeDetails: Boolean): String? =
    getErrorMessage(context, includeDetails)
