package util

import app.tv.Revisioned

/** app.util.Revisions under the package some view models import it from. */
object Revisions {
    @JvmStatic
    fun <T> update(revisioned: Revisioned<T>, value: T): Revisioned<T> = app.util.Revisions.update(revisioned, value)
}
