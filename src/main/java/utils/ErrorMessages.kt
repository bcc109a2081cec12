package utils

import android.content.Context
import app.util.getErrorMessage as errorText

/** Throwable.getErrorMessage of app.util, under the package the home screen imports it from. */
fun Throwable.getErrorMessage(context: Context, includeDetails: Boolean): String? = errorText(context, includeDetails)
