package helper

import app.tv.Revisioned
import app.util.Revisions

/** The revision helper under the name the channel list view model calls it by. */
object RevisionedHelper {
    /** The next revision holding [value], as Revisions.update gives it. */
    @JvmStatic
    fun <T> update(revisioned: Revisioned<T>, value: T): Revisioned<T> = Revisions.update(revisioned, value)
}
