package app.model

/** What clicking a recommendation image does. */
enum class ImageActionType {
    Url,
    Enlarge,
    Unknown,
}
