/*
 * Carries a forced flag, and two instances are equal, with equal hashes, exactly when their forced
 * values match.
 */
package eu.obvano.tv.utils

class OutdatedVersionException(val forced: Boolean): RuntimeException() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as OutdatedVersionException
        return forced == other.forced
    }

    override fun hashCode(): Int {
        return forced.hashCode()
    }
}
