package app.tv.ui

/** The player screen under the name its split-out binding files use. */
typealias PlayerFragment = PlaybackScreenFragment
