package app.tv.ui

/** Adds [element] unless it is null. */
fun <T> MutableList<T>.addIfNotNull(element: T?) {
    if (element != null) add(element)
}
