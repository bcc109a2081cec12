package eu.obvano.data.model

/** Kind of a recommendation row. */
enum class RowType {
    MyList,
}
