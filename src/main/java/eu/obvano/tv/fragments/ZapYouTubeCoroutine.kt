/*
 * Asks the player fragment's view model to refresh one channel's recommendations, suspending while
 * sending.
 */
package eu.obvano.tv.fragments

import app.viewmodel.RecommendationsViewModel as YouTubePlayerViewModel

internal suspend fun zapYouTube(fragment: YouTubePlayerFragment, channelId: Long) {
    fragment.viewModel.actions.send(YouTubePlayerViewModel.Action.RefreshRecommendations(channelId))
}
