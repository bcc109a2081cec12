package common

import app.tv.Revisioned
import app.util.Revisions

/** The revision helper the apps view model calls when it puts a new list into its state. */
object NavUtils {
    /** The next revision holding [value], so the state compares as changed. */
    @JvmStatic
    fun <T> updateRows(revisioned: Revisioned<T>, value: T): Revisioned<T> = Revisions.update(revisioned, value)
}
