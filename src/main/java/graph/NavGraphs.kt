/*
 * Builds, with Navigation's Kotlin DSL, the graph for the given NavController, starting at
 * "empty". Each route is a pattern whose query placeholders map to typed arguments. Arguments with
 * a default can be left out of the route the caller navigates to; those without one must be given.
 * The graph is only returned here; setting it on the controller is left to the caller. JvmStatic
 * lets Java code call NavGraphs.createGraph(controller) directly.
 */
package graph

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import app.tv.ui.PinFragment
import app.tv.ui.PlaybackTimeoutFragment
import app.tv.ui.TrackSelectionStep
import app.tv.ui.TvGuideFragment
import eu.obvano.tv.fragments.DetailFragment
import eu.obvano.tv.fragments.NextPlaybackItemsFragment
import eu.obvano.tv.fragments.TvChannelsFragment
import eu.obvano.tv.fragments.TvEventsFragment
import xd.DateNavType
import xd.ProfileNavType

/**
 * The graph of the player screen's own nav host. "empty" covers nothing, so the video shows; the
 * other routes lie over the video: the channel and event lists, the guide, the track choice, what
 * plays next, the detail, the PIN prompt and the "still watching?" question.
 */
object NavGraphs {

    @JvmStatic
    fun createGraph(navController: NavController): NavGraph =
        navController.createGraph(startDestination = "empty") {
            // A bare Fragment with no view content, so nothing covers the video.
            fragment<Fragment>("empty")
            fragment<TvChannelsFragment>("tv_channels?channel_id={channel_id}") {
                // A route without channel_id gets 0L.
                argument("channel_id") { type = NavType.LongType; defaultValue = 0L }
            }
            fragment<TvEventsFragment>("tv_events?channel_id={channel_id}&event_id={event_id}") {
                argument("channel_id") { type = NavType.LongType; defaultValue = 0L }
                argument("event_id") { type = NavType.LongType; defaultValue = 0L }
            }
            fragment<TvGuideFragment>("tv_guide?channel_id={channel_id}&date={date}") {
                argument("channel_id") { type = NavType.LongType; defaultValue = 0L }
                // DateNavType parses the date text; null is allowed and is the default.
                argument("date") { type = DateNavType; nullable = true; defaultValue = null }
                // The guide and the PIN prompt read this to behave as overlays of the player.
                argument("is_in_player") { type = NavType.BoolType; defaultValue = true }
            }
            fragment<TrackSelectionStep>("track_selection?track_type={track_type}&channel_id={channel_id}&vod_id={vod_id}") {
                // No default, so track_type must be present in the route.
                argument("track_type") { type = NavType.StringType }
                argument("channel_id") { type = NavType.LongType; defaultValue = 0L }
                argument("vod_id") { type = NavType.LongType; defaultValue = 0L }
            }
            fragment<NextPlaybackItemsFragment>("next_playback_items?item_id={item_id}&item_type={item_type}") {
                argument("item_id") { type = NavType.LongType; defaultValue = 0L }
                argument("item_type") { type = NavType.StringType }
            }
            fragment<DetailFragment>("detail?item_id={item_id}&item_type={item_type}&is_transparent={is_transparent}") {
                // item_id has no default, unlike the other long IDs here, so a detail route must
                // carry it.
                argument("item_id") { type = NavType.LongType }
                argument("item_type") { type = NavType.StringType }
                argument("is_transparent") { type = NavType.BoolType; defaultValue = false }
            }
            fragment<PinFragment>("pin?profile={profile}&is_dismissable={is_dismissable}") {
                // ProfileNavType decodes the profile; neither it nor is_dismissable has a default.
                argument("profile") { type = ProfileNavType }
                argument("is_dismissable") { type = NavType.BoolType }
                // Absent from the route pattern, so a route string cannot set it and it stays true
                // unless passed by other means.
                argument("is_in_player") { type = NavType.BoolType; defaultValue = true }
            }
            // Takes no arguments.
            fragment<PlaybackTimeoutFragment>("playback_timeout")
        }
}
