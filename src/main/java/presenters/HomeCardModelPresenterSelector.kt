package presenters

/** The card presenter selector of the YouTube player's rows: the item-type presenter map. */
typealias HomeCardModelPresenterSelector = app.presenters.PresenterMap
