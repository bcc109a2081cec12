package app.viewmodel

/** The name the next-playback flow body gives ContentListViewModel. */
typealias NextPlaybackItemsViewModel = ContentListViewModel
