package app.tv.ui

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ObjectAdapter

// Library members under the shrunk names the Kotlin files of this package call them by.

/** ArrayObjectAdapter.unmodifiableList() on a grid's adapter (an ArrayObjectAdapter). */
internal fun <E> ObjectAdapter.unmodifiableList(): List<E> = (this as ArrayObjectAdapter).unmodifiableList()

/** ArrayObjectAdapter.notifyArrayItemRangeChanged(int, int) on a grid's adapter (an ArrayObjectAdapter). */
internal fun ObjectAdapter.b(positionStart: Int, itemCount: Int) =
    (this as ArrayObjectAdapter).notifyArrayItemRangeChanged(positionStart, itemCount)

/** ArrayObjectAdapter.indexOf(Object) on a grid's adapter (an ArrayObjectAdapter). */
internal fun ObjectAdapter.indexOf(item: Any): Int = (this as ArrayObjectAdapter).indexOf(item)
