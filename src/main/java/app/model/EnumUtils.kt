package app.model

/** Helpers for enums coded as 1-based ints. */
object EnumUtils {
    /** The codes 1 to count. */
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }
}
