package app.viewmodel

/** The name the YouTube player's recommendation flow body gives RecommendationsViewModel. */
typealias YouTubePlayerViewModel = RecommendationsViewModel
