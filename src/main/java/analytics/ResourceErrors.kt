package analytics

/** The error of a Failure, or null for every other state. */
val Resource<*>.errorOrNull: Throwable?
    get() = ResourceKt.errorOrNull(this)

/** The error of a Failure, or null for every other state. */
fun Resource<*>.errorOrNull(): Throwable? = ResourceKt.errorOrNull(this)
