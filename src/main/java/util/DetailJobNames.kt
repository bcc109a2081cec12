package util

import analytics.LibrarySection
import android.content.Context

// Helpers under the names the detail screen's jobs import them by.

/** The text shown for this error (app.util.getErrorMessage). */
fun Throwable.errorMessage(context: Context, includeDetails: Boolean): String? =
    app.util.getErrorMessage(this, context, includeDetails)

/** The text shown for [error] (app.util.getErrorMessage), for callers that pass the error first. */
@JvmName("errorMessageOf")
fun errorMessage(error: Throwable, context: Context, includeDetails: Boolean): String? =
    app.util.getErrorMessage(error, context, includeDetails)

/** This section alone, as the list the change flows take. */
val LibrarySection.sectionList: List<LibrarySection> get() = listOf(this)
