package app.util

import app.tv.Revisioned

object Revisions {
    /**
     * The next revision holding [value]. The revision always goes up, so the result compares as
     * changed even when the value equals the old one.
     */
    @JvmStatic
    fun <T> update(revisioned: Revisioned<T>, value: T): Revisioned<T> = Revisioned(revisioned.revision + 1, value)

    /** The same next revision, under the name the guide view model calls. */
    @JvmStatic
    fun <T> revise(revisioned: Revisioned<T>, value: T): Revisioned<T> = update(revisioned, value)
}
