package eu.obvano.tv

import android.net.Uri
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import app.tv.ui.ImageDetailFragment
import app.tv.ui.WebViewFragment
import br.darkflix.darkflixplus.tv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * Portal pages and the image viewer: the main shell's Info entry shows the portal's home page in
 * the web view; a page opened with a close url (as the purchase action opens it) closes itself
 * when the page reaches that url; an enlarged image card's image loads full screen.
 */
class WebPageAndImageTest : AppStartTest() {
    private fun webView(fragment: WebViewFragment) = fragment.requireView().findViewById<WebView>(R.id.webView)

    @Test
    fun portalPageLoadsClosesAtCloseUrlAndImageLoads() {
        val activity = startLoggedIn()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view) as NavHostFragment).navController
        settle { navController.previousBackStackEntry != null }
        // Back from the startup channel: the main shell, whose Info entry is the portal's home page.
        activity.onBackPressedDispatcher.onBackPressed()
        settle { allFragments(activity.supportFragmentManager).any { it is WebViewFragment } }
        val info = allFragments(activity.supportFragmentManager).filterIsInstance<WebViewFragment>().single()
        assertEquals(server.baseUrl() + "/portal/home", shadowOf(webView(info)).lastLoadedUrl)

        // The purchase page, with its close url, as the detail screen's buy action opens it.
        val close = server.baseUrl() + "/portal/done"
        navController.navigate("web_view/" + Uri.encode(server.baseUrl() + "/portal/purchase") + "?close_url=" + Uri.encode(close))
        settle { navController.currentDestination?.route?.startsWith("web_view") == true }
        val purchase = allFragments(activity.supportFragmentManager).filterIsInstance<WebViewFragment>().single { it != info }
        val page = webView(purchase)
        assertEquals(server.baseUrl() + "/portal/purchase", shadowOf(page).lastLoadedUrl)
        // The page moves on, then reaches the close url: the web view closes.
        shadowOf(page).webViewClient.doUpdateVisitedHistory(page, server.baseUrl() + "/portal/purchase/step2", false)
        settle()
        assertEquals("web_view/{url}?close_url={close_url}", navController.currentDestination?.route)
        shadowOf(page).webViewClient.doUpdateVisitedHistory(page, "$close?order=1", false)
        settle()
        assertTrue(navController.currentDestination?.route!!.startsWith("main"))

        // An enlarged image, as a home card with the Enlarge action opens it.
        val image = server.baseUrl() + "/media/vod/1.png"
        navController.navigate("image_detail/" + Uri.encode(image))
        settle { allFragments(activity.supportFragmentManager).any { it is ImageDetailFragment } }
        val detail = allFragments(activity.supportFragmentManager).filterIsInstance<ImageDetailFragment>().single()
        val view = detail.requireView().findViewById<android.widget.ImageView>(R.id.imageViewPoster)
        settle { view.drawable != null }
        assertNotNull(view.drawable)
        assertTrue(server.requests().contains("GET /media/vod/1.png"))
    }
}
