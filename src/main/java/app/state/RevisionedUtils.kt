package app.state

import app.tv.Revisioned

/** Helpers for values kept with a revision number. */
object RevisionedUtils {
    /** The new value under the next revision, so the state compares as changed. */
    @JvmStatic
    fun <T> update(current: Revisioned<T>, value: T): Revisioned<T> = Revisioned(current.revision + 1, value)
}
