package eu.obvano.tv

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.leanback.widget.ListRow
import androidx.navigation.fragment.NavHostFragment
import app.model.rows.HomeCardModel
import app.navigation.youtubePlayerRoute
import br.darkflix.darkflixplus.tv.R
import eu.obvano.tv.fragments.YouTubePlayerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.net.ConnectivityManager
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import org.robolectric.Shadows.shadowOf

/**
 * A YouTube video from a home card: it loads in the YouTube player library's view under the
 * controls overlay, with the related videos the stub returns as rows; a related embedded video
 * opens its embed page in a web view.
 */
class YouTubeFromStartTest : AppStartTest() {
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun youtubeVideoPlaysWithRelatedRowsAndAnEmbeddedVideoOpens() {
        val activity = startLoggedIn()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view) as NavHostFragment).navController
        settle { navController.previousBackStackEntry != null }
        // As a home card of a YouTube video opens it.
        navController.navigate(youtubePlayerRoute(601, "yt601", "Stub Clip"))
        settle { allFragments(activity.supportFragmentManager).filterIsInstance<YouTubePlayerFragment>().singleOrNull()?.playbackFragment?.adapter?.size()?.let { it > 1 } == true }
        val screen = allFragments(activity.supportFragmentManager).filterIsInstance<YouTubePlayerFragment>().single()
        val player = screen.playbackFragment
        // The box's network is up, as the system tells the library's network observer: the
        // library loads its player page into its web view.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        val web = views(player.playerView).filterIsInstance<WebView>().single()
        settle { shadowOf(web).lastLoadDataWithBaseURL != null }
        println("youtube page: " + shadowOf(web).lastLoadDataWithBaseURL?.baseUrl)
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.baseUrl.contains("youtube"))
        // The page's script reports the player ready: the video is loaded into it.
        val bridge = shadowOf(web).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        bridge.sendYouTubeIFrameAPIReady()
        bridge.sendReady()
        settle()
        println("youtube js: " + shadowOf(web).lastEvaluatedJavascript + " | " + shadowOf(web).lastLoadedUrl)
        assertTrue(("" + shadowOf(web).lastEvaluatedJavascript + shadowOf(web).lastLoadedUrl).contains("yt601"))

        val rows = (0 until player.adapter.size()).map { player.adapter.get(it) }.filterIsInstance<ListRow>()
        val cards = rows.flatMap { row -> (0 until row.adapter.size()).map { row to row.adapter.get(it) as HomeCardModel } }
        println("youtube rows: " + cards.map { "${it.first.headerItem.name}: ${it.second.itemType} ${it.second.externalId}" })
        assertEquals(listOf("yt602", "xv603", "ph604"), cards.map { it.second.externalId })

        // The video ends: the next items are offered in the player.
        bridge.sendStateChange("ENDED")
        settle { screen.navController.currentDestination?.route?.startsWith("next_playback_items") == true }
        println("youtube end: " + screen.navController.currentDestination?.route)
        assertTrue(screen.navController.currentDestination?.route!!.startsWith("next_playback_items"))

        // A related embedded video, chosen in the rows: its embed page loads in a web view.
        val (row, embedded) = cards.first { it.second.externalId == "xv603" }
        player.rowListeners.forEach { it.onItemClicked(null, embedded, null, row) }
        settle { navController.currentDestination?.route == "xvideos/{xvideos_id}" }
        assertEquals("xvideos/{xvideos_id}", navController.currentDestination?.route)
        val embed = allFragments(activity.supportFragmentManager).mapNotNull { it.view }.flatMap { views(it) }.filterIsInstance<WebView>().last()
        println("embed: " + shadowOf(embed).lastLoadedUrl)
        assertTrue(shadowOf(embed).lastLoadedUrl.contains("xv603"))
    }
}
