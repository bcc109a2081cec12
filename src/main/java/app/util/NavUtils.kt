package app.util

import app.tv.Revisioned

/** Revision helpers the view models call when they put a new list into their state. */
object NavUtils {
    /** The next revision holding [value]; the state then compares as changed. */
    @JvmStatic
    fun <T> nextRevision(revisioned: Revisioned<T>, value: T): Revisioned<T> = Revisions.update(revisioned, value)

    @JvmStatic
    fun <T> withValue(revisioned: Revisioned<T>, value: T): Revisioned<T> = Revisions.update(revisioned, value)
}
