package app.util

import analytics.LibrarySection

/** The given sections as the list the change flows take. */
fun getLists(vararg sections: LibrarySection): List<LibrarySection> = sections.toList()
