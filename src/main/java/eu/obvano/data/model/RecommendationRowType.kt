package eu.obvano.data.model

/** Which kind of row a recommendation row is; read from its JSON text by RecommendationRowTypeAdapter. */
sealed class RecommendationRowType {
    abstract fun value(): String

    /** The row type as analytics report it. */
    fun getType(): String = value()

    object ContinueWatchingRow : RecommendationRowType() {
        @JvmField
        val instance: ContinueWatchingRow = this

        override fun value(): String = "continue watching"
    }

    object MyListRow : RecommendationRowType() {
        @JvmField
        val instance: MyListRow = this

        override fun value(): String = "my list"
    }

    data class CustomRow(val name: String) : RecommendationRowType() {
        override fun value(): String = name
    }
}
