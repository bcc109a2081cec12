package presenters

/** The card presenter selector of the next-items rows: the item-type presenter map. */
typealias PlaybackSettings = app.presenters.PresenterMap
