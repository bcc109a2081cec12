@file:JvmName("UtilErrorMessageKt")

package util

import android.content.Context

/**
 * The text shown for [error], as app.util.getErrorMessage gives it; with [isAuthRequired] the error
 * also gives its own details.
 */
fun getErrorMessage(error: Throwable, context: Context, isAuthRequired: Boolean): String? =
    app.util.getErrorMessage(error, context, isAuthRequired)
