package app.model

/** State of the my-list button. Callers test ordinals: 0 adds, 2 removes. */
enum class ListAction {
    Add,
    Adding,
    Remove,
    Removing,
}
