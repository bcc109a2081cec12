package app.model

/** How an item was chosen; its name is sent as the analytics selection type. */
enum class SelectionKind {
    Play,
    Detail,
}
