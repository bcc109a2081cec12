/*
 * Checks the apps screen from a logged-in start. Four fake TV apps are first registered with
 * Robolectric's package manager. During the startup channel, an ALL_APPS intent reopens the main
 * shell, the stack is popped back to the top shell, and the apps route is opened in it. The test
 * then compares each row's header and labels and clicks Chess. The clicked app's launch is read
 * from the activity's record of started intents.
 */
package eu.obvano.tv

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.navigation.fragment.NavHostFragment
import androidx.test.platform.app.InstrumentationRegistry
import app.model.AppInfo
import br.darkflix.darkflixplus.tv.R
import eu.obvano.tv.fragments.AppsFragment
import eu.obvano.tv.fragments.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The apps screen: the TV apps installed on the box in rows (featured, games, the others, each by
 * label), and a click starts the chosen app.
 */
class AppsTest : AppStartTest() {
    @Test
    fun theInstalledTvAppsAreListedAndOneStarts() {
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        listOf("com.example.weather" to "Weather", "com.example.games.chess" to "Chess",
            "com.google.android.youtube.tv" to "YouTube", "com.example.music" to "Music").forEach { (name, label) ->
            val app = ApplicationInfo().apply {
                packageName = name
                // Only a package name containing "games" is marked as a game; here that is only
                // com.example.games.chess, which is why Chess is expected alone in the games row.
                category = if ("games" in name) ApplicationInfo.CATEGORY_GAME else ApplicationInfo.CATEGORY_UNDEFINED
            }
            // The class name becomes the started component, e.g. com.example.games.chess.Main, and
            // nonLocalizedLabel gives the label without a string resource.
            val activity = ActivityInfo().apply { packageName = name; this.name = "$name.Main"; applicationInfo = app; nonLocalizedLabel = label }
            packages.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER),
                ResolveInfo().apply { activityInfo = activity })
        }
        // While the startup channel plays, ALL_APPS opens the main shell again (which starts the
        // channel again); leaving the channel, the apps route opens in the shell as the launcher
        // builds' Apps menu entry opens it.
        val activity = startLoggedIn()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view) as NavHostFragment).navController
        // A previous entry appears once the startup player sits on top of the main shell.
        settle { nav.previousBackStackEntry != null }
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_ALL_APPS))
        // Waiting for two main entries makes sure the new intent has pushed its second shell
        // before the stack is popped.
        settle { nav.currentBackStack.value.count { it.destination.route == "main?is_authenticated={is_authenticated}" } == 2 }
        // This pops everything above the most recent main entry but keeps that entry, since
        // inclusive is false.
        nav.popBackStack("main?is_authenticated={is_authenticated}", false)
        settle()
        assertEquals(true, nav.currentBackStackEntry?.arguments?.getBoolean("is_authenticated"))
        // Two main entries stay on the stack, so last() picks the shell on top.
        allFragments(activity.supportFragmentManager).filterIsInstance<MainFragment>().last().navController.navigate("apps")
        fun screen() = allFragments(activity.supportFragmentManager).filterIsInstance<AppsFragment>().firstOrNull()
        fun rows() = screen()?.rowsFragment?.rowsAdapter?.currentList.orEmpty().map { it as ListRow }
        settle { rows().isNotEmpty() }

        val shown = rows().map { row ->
            row.headerItem.name to (row.adapter as ArrayObjectAdapter).unmodifiableList<AppInfo>().map { it.label }
        }
        val res = activity.resources
        // Others are sorted by label, so Music comes before Weather even though Weather was
        // registered first.
        assertEquals(listOf(res.getString(R.string.section_my_apps) to listOf("YouTube"), res.getString(R.string.label_games) to listOf("Chess"),
            res.getString(R.string.label_other_apps) to listOf("Music", "Weather")), shown)

        val chess = (rows()[1].adapter as ArrayObjectAdapter).get(0)
        // Drains earlier launches so the next read returns only the click's.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        screen()!!.rowsFragment.onItemViewClickedListener.onItemClicked(null, chess, null, rows()[1])
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.example.games.chess/com.example.games.chess.Main", started.component?.flattenToString())
        assertEquals(Intent.ACTION_MAIN, started.action)
    }
}
