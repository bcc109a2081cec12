package eu.obvano.tv

import androidx.work.WorkManager
import app.model.rows.HomeCardModel
import eu.obvano.tv.fragments.HomeFragment
import eu.obvano.tv.fragments.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.work.WorkInfo
import androidx.work.ListenableWorker
import timber.log.Timber

/**
 * Analytics from the screens: each screen reports its view, the player sends its heartbeat, and
 * content chosen on the home screen is handed to the upload worker, which sends the selections to
 * the operator in a batch of ten.
 */
class AnalyticsFromScreensTest : AppStartTest() {
    @Test
    fun screenViewsHeartbeatAndHomeSelectionsReachTheOperator() {
        val events = mutableListOf<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { synchronized(events) { events += message } }
        })
        val activity = startLoggedIn()
        // The startup channel plays: its heartbeat reaches the operator.
        settle { server.heartbeats().isNotEmpty() }
        assertTrue(server.heartbeats().isNotEmpty())

        // Back from the player to the main shell, then its home screen (the Info entry's route when the portal names no page).
        activity.onBackPressedDispatcher.onBackPressed()
        settle { allFragments(activity.supportFragmentManager).any { it is MainFragment } }
        allFragments(activity.supportFragmentManager).filterIsInstance<MainFragment>().single().navController.navigate("home")
        settle { allFragments(activity.supportFragmentManager).any { it is HomeFragment } }
        val home = allFragments(activity.supportFragmentManager).filterIsInstance<HomeFragment>().single()
        val cards = { (home.viewModel.homeModel.state.value.items as List<*>).flatMap { (it as app.model.rows.HomeRowModel).cardModels } }
        settle { cards().size >= 10 }
        println("screen events: " + synchronized(events) { events.filter { it.startsWith("screen_view") } })
        assertTrue(synchronized(events) { events.any { it.startsWith("screen_view") && it.contains("Home") } })

        // Ten cards opened through their info action, as the home card's info button does.
        val chosen = cards().filter { it.itemType != app.model.ItemType.Channel }.take(10)
        // One at a time, as a user chooses: each selection's upload work runs (once its network
        // constraint is met) before the next.
        val uploads = { WorkManager.getInstance(activity).getWorkInfosByTag("eu.obvano.data.utils.MotvAnalyticsWorker").get() }
        val ran = mutableSetOf<java.util.UUID>()
        for (card in chosen) {
            home.rowsFragment.rowsViewModel!!.listener!!.onInfoClick(card as HomeCardModel)
            val upload = uploads().single { it.state == WorkInfo.State.ENQUEUED && it.id !in ran }.id
            assertEquals(ListenableWorker.Result.success(), runEnqueuedWork(upload))
            ran += upload
        }
        val batch = server.analyticsBatches().single().map { it as Map<*, *> }
        assertEquals(chosen.map { it.itemId }.sorted(), batch.map { (it["userId"] as Number).toLong() }.sorted())
    }
}
