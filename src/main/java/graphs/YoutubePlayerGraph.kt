@file:JvmName("YoutubePlayerGraph")

package graphs

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import eu.obvano.tv.fragments.NextPlaybackItemsFragment

/**
 * The graph of the YouTube player's own nav host: "empty" covers nothing, so the video shows;
 * "next_playback_items" offers what to play when the video ends.
 */
fun createYoutubePlayerGraph(navController: NavController): NavGraph =
    navController.createGraph(startDestination = "empty") {
        fragment<Fragment>("empty")
        fragment<NextPlaybackItemsFragment>("next_playback_items?item_id={item_id}&item_type={item_type}") {
            argument("item_id") { type = NavType.LongType; defaultValue = 0L }
            argument("item_type") { type = NavType.StringType }
        }
    }
