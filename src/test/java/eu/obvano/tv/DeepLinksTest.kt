package eu.obvano.tv

import android.content.Intent
import android.net.Uri
import app.tv.ui.LoginFragment
import app.viewmodel.LoginViewModel
import br.darkflix.darkflixplus.tv.R
import eu.obvano.data.model.Profile
import eu.obvano.tv.activities.MainActivity
import eu.obvano.tv.fragments.DetailFragment
import eu.obvano.tv.fragments.ProfileSelectionFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * A link to a screen (a home-screen programme, a push link, another app), opened while the box is
 * logged out: the app keeps it through the login and the profile choice, then opens its screen;
 * once logged in, a link the graph does not know is dropped.
 */
class DeepLinksTest : AppStartTest() {
    @Test
    fun linkKeptUntilLoginThenOpened() {
        val portal = RuntimeEnvironment.getApplication().getString(R.string.portal_uri)
        val link = Uri.parse("https://$portal/vod/detail/2")
        // A box that chose the stub's provider "demo" on an earlier run (it names the DRM proxy the
        // detail's preview needs), with nobody logged in.
        settle()
        chooseStubProvider()
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        startedActivities += controller
        val activity = controller.get()
        val nav = activity.topNavController()
        settle { nav.currentDestination?.route?.startsWith("main") == true }
        fun detail() = allFragments(activity.supportFragmentManager).filterIsInstance<DetailFragment>().singleOrNull { it.view != null }
        assertEquals(link, activity.pendingDeepLink)
        assertNull(detail())

        // Logged out: the user logs in with the password form, then picks the first profile.
        nav.navigate("login?is_dismissable=true")
        settle { allFragments(activity.supportFragmentManager).any { it is LoginFragment && it.view != null } }
        val login = allFragments(activity.supportFragmentManager).filterIsInstance<LoginFragment>().single()
        settle { login.actions.any { it.id == 3L } }
        runBlocking {
            login.viewModel.actions.send(LoginViewModel.LoginAction.UpdateLoginAction("viewer"))
            login.viewModel.actions.send(LoginViewModel.LoginAction.UpdatePasswordAction("secret"))
        }
        login.onGuidedActionClicked(login.actions.single { it.id == 3L })
        fun selection() = allFragments(activity.supportFragmentManager).filterIsInstance<ProfileSelectionFragment>().singleOrNull { it.view != null }
        settle { (selection()?.rowsFragment?.profilesAdapter?.size() ?: 0) > 0 }
        assertEquals(link, activity.pendingDeepLink)
        val profiles = selection()!!.rowsFragment.profilesAdapter
        selection()!!.rowsFragment.onItemViewClickedListener.onItemClicked(null, profiles.get(0) as Profile, null, null)

        // Logged in: the link's screen opens with its arguments, and the link is used up.
        settle { detail() != null }
        val entry = nav.currentBackStack.value.last { it.destination.route?.startsWith("detail") == true }
        assertEquals("vod", entry.arguments?.getString("item_type"))
        assertEquals(2L, entry.arguments?.getLong("item_id"))
        assertNull(activity.pendingDeepLink)

        // A link under no prefix or pattern of the graph is dropped: the screen stays.
        val before = nav.currentBackStack.value.size
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
            .callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse("https://$portal/nowhere/7")))
        settle()
        assertEquals(before, nav.currentBackStack.value.size)
        assertNull(activity.pendingDeepLink)
        assertNull(activity.intent.data)
    }
}
