package app.model

/**
 * The date groups of the notification list, coded as 1-based ints: 1 system notifications,
 * 2 today, 3 yesterday, 4 before.
 */
object DateGroups {
    private val names = arrayOf("System", "Today", "Yesterday", "Before")

    @JvmStatic
    fun nameOf(group: Int): String = names[group - 1]
}

/** Hash codes of the int-coded date groups. */
object EnumValues {
    @JvmStatic
    fun hashCodeOf(group: Int): Int = EnumOrdinals.ordinal(group)
}

/** Ordinals (0-based) of the int-coded date groups. */
object EnumOrdinals {
    @JvmStatic
    fun ordinal(group: Int): Int = group - 1
}
