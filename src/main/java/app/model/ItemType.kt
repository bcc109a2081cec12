package app.model

/**
 * Kind of a content item. ClickDispatcher matches on ordinals (Category 2, Pornhub 7, Recording 8,
 * TV 9, VOD 10, XVideos 13, Youtube 14), so the order of the constants is fixed. No code names the
 * two placeholders; they only hold those positions.
 */
enum class ItemType {
    Channel,
    Genre,
    Category,
    Image,
    Video,
    More,
    Unknown,
    Pornhub,
    Recording,
    TV,
    VOD,
    Placeholder11,
    Placeholder12,
    XVideos,
    Youtube,
}
