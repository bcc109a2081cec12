package eu.obvano.tv

import analytics.ProfileStore
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.repository.ProfileRepository
import app.repository.SectionRepository
import app.repository.SmsRepository
import app.repository.findWithName
import app.repository.login
import eu.obvano.tv.activities.MainActivity
import eu.obvano.tv.utils.ProviderManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.io.UncheckedIOException
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit

/**
 * Starts the app the way Android does (MainApp from the manifest, then the launcher activity, and
 * the provider choice when the launcher hands over to it) and returns the activity on screen.
 */
fun startApp(): FragmentActivity {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    startedActivities += controller
    settle()
    val started = shadowOf(controller.get()).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val activity: FragmentActivity = if (started?.component?.className?.endsWith("MultivendorProviderActivity") == true)
        Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<FragmentActivity>, started).setup().also { startedActivities += it }.get()
    else controller.get()
    settle()
    return activity
}

/**
 * Starts the app on a box that, on earlier runs, chose the stub's provider "demo" (unless
 * chooseProvider is false: the build's own provider), logged in as the stub's user and picked the
 * given profile: the provider is stored and the injection started again with it, as the next start
 * does, the token and profile are stored, then the app starts.
 */
fun startLoggedIn(profileIndex: Int = 0, chooseProvider: Boolean = true): FragmentActivity {
    // The work MainApp enqueued at once runs first, while the injection it is built with is up.
    settle()
    if (chooseProvider) chooseStubProvider()
    runBlocking {
        val koin = GlobalContext.get()
        val store = koin.get<ProfileStore>()
        store.setToken(koin.get<SmsRepository>().login("viewer", "secret").token)
        store.setProfile(koin.get<ProfileRepository>().findAll()[profileIndex])
    }
    return startApp()
}

/** The box chooses the stub's provider "demo", as on an earlier run: the injection restarts with it. */
fun chooseStubProvider() = runBlocking {
    val provider = GlobalContext.get().get<SectionRepository>().findWithName("demo")
    ProviderManager.getShared().selectProvider(provider)
    stopKoin()
    (RuntimeEnvironment.getApplication() as MainApp).startDependencyInjection(provider)
}

/**
 * Lets the main looper run, with time for the background work between: about three seconds, then
 * on until done() holds, for at most 15 s in all.
 */
fun settle(done: () -> Boolean = { true }) {
    val end = System.currentTimeMillis() + 15_000
    var rounds = 0
    while (rounds++ < 20 || (!done() && System.currentTimeMillis() < end)) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The current route of each navigation host, outermost first. */
fun routes(manager: FragmentManager): List<String> = manager.fragments.flatMap { fragment ->
    val own = (fragment as? NavHostFragment)?.navController?.currentDestination?.route
    listOfNotNull(own) + routes(fragment.childFragmentManager)
}

/**
 * Robolectric, with the app's content providers created before MainApp.onCreate, as Android does
 * (Firebase starts from its provider); Robolectric has the switch but its runner leaves it off.
 * Each start gets a fresh WorkManager, as a new process would.
 */
open class AppStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        // MainApp sets WorkManager up itself; a start before this one in the same sandbox left it set up.
        val workManager = sandbox.robolectricClassLoader.loadClass("androidx.work.impl.WorkManagerImpl")
        workManager.getMethod("setDelegate", workManager).invoke(null, null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}

/**
 * A test from the app's start: the stub server runs for each test, and Koin stops after it, as it
 * would with the app's process.
 */
@RunWith(AppStartRunner::class)
abstract class AppStartTest {
    val server = startStubServer()

    @After
    fun stopApp() {
        stopActivities()
        stopKoin()
        server.stop()
    }
}

/** The stub server on the port the app's build names; waits while another run on this machine holds that port. */
fun startStubServer(): StubServer {
    repeat(300) {
        try {
            return StubServer.start()
        } catch (e: UncheckedIOException) {
            Thread.sleep(1000)
        }
    }
    return StubServer.start()
}

/** Every fragment under the manager, depth first. */
fun allFragments(manager: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
    manager.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

/** The activity's own (top-level) navigation controller. */
fun FragmentActivity.topNavController() =
    (supportFragmentManager.findFragmentById(br.darkflix.darkflixplus.tv.R.id.nav_host_fragment_container_view) as NavHostFragment).navController

/** From the start with a stored session to the main shell: Back from the startup channel's player. */
fun toMainShell(activity: FragmentActivity): eu.obvano.tv.fragments.MainFragment {
    val nav = activity.topNavController()
    settle { nav.currentDestination?.route?.let { it.startsWith("player") || it.startsWith("main") } == true }
    if (nav.currentDestination?.route?.startsWith("player") == true) {
        activity.onBackPressedDispatcher.onBackPressed()
        settle { nav.currentDestination?.route?.startsWith("main") == true }
    }
    return allFragments(activity.supportFragmentManager).filterIsInstance<eu.obvano.tv.fragments.MainFragment>().single()
}

/**
 * From the start with a stored session to one entry of the main shell's menu: Back from the startup
 * channel's player to the shell, then the entry chosen, as the menu's own listener hands it on.
 * Returns the fragment of the given class the entry shows.
 */
fun <T : androidx.fragment.app.Fragment> openSection(activity: FragmentActivity, item: app.viewmodel.MainMenuItem, screen: Class<T>): T {
    val main = toMainShell(activity)
    main.menuFragment.gridFragment.routeHolder.listener!!.onRouteSelected(item)
    settle { allFragments(main.childFragmentManager).any { screen.isInstance(it) && it.view != null } }
    return screen.cast(allFragments(main.childFragmentManager).single { screen.isInstance(it) && it.view != null })
}

/** The header names of the rows in a rows adapter. */
fun rowTitles(adapter: app.tv.PresenterDiffAdapter<androidx.leanback.widget.Row>?): List<String?> =
    if (adapter == null) emptyList() else (0 until adapter.size()).map { adapter.get(it).headerItem?.name }

/** The cards of the named row. */
fun rowCards(adapter: app.tv.PresenterDiffAdapter<androidx.leanback.widget.Row>, row: String): List<app.model.rows.HomeCardModel> {
    val listRow = (0 until adapter.size()).map { adapter.get(it) }.first { it.headerItem?.name == row } as androidx.leanback.widget.ListRow
    return (0 until listRow.adapter.size()).map { listRow.adapter.get(it) as app.model.rows.HomeCardModel }
}

/** A click on the first card of the named row that matches, through the screen's own click listener. */
fun clickCard(listener: androidx.leanback.widget.BaseOnItemViewClickedListener<*>, adapter: app.tv.PresenterDiffAdapter<androidx.leanback.widget.Row>, row: String, which: (app.model.rows.HomeCardModel) -> Boolean = { true }) {
    val listRow = (0 until adapter.size()).map { adapter.get(it) }.first { it.headerItem?.name == row }
    val view = android.view.View(RuntimeEnvironment.getApplication())
    @Suppress("UNCHECKED_CAST")
    (listener as androidx.leanback.widget.BaseOnItemViewClickedListener<Any>).onItemClicked(androidx.leanback.widget.Presenter.ViewHolder(view), rowCards(adapter, row).first(which),
        androidx.leanback.widget.RowPresenter.ViewHolder(view), listRow)
}

/**
 * Runs the worker of a request the app enqueued, now, as WorkManager does once its delay and
 * constraints are met: built by the app's own worker factory (the one MainApp gave WorkManager),
 * with the request's input, tags and id.
 */
fun runEnqueuedWork(id: java.util.UUID): androidx.work.ListenableWorker.Result {
    val context = RuntimeEnvironment.getApplication()
    val workManager = androidx.work.impl.WorkManagerImpl.getInstance(context)
    // Room keeps WorkManager's database off the main thread.
    val (spec, tags) = java.util.concurrent.Executors.newSingleThreadExecutor().submit<Pair<androidx.work.impl.model.WorkSpec, List<String>>> {
        workManager.workDatabase.workSpecDao().getWorkSpec(id.toString())!! to workManager.workDatabase.workTagDao().getTagsForWorkSpecId(id.toString())
    }.get()
    @Suppress("UNCHECKED_CAST")
    val worker = androidx.work.testing.TestListenableWorkerBuilder.from(context, Class.forName(spec.workerClassName) as Class<androidx.work.ListenableWorker>)
        .setWorkerFactory(workManager.configuration.workerFactory)
        .setInputData(spec.input).setTags(tags).setId(id).build()
    val result = worker.startWork()
    val end = System.currentTimeMillis() + 15_000
    while (!result.isDone && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
    return result.get()
}

/** The activities the start helpers launched in this test. */
val startedActivities = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

/**
 * Ends the activities the test started, as the process's end would: the sandbox (and its main
 * looper) serves the next test, where a left-over activity would still react to the app's
 * process-wide flows.
 */
fun stopActivities() {
    startedActivities.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
    startedActivities.clear()
}

/**
 * From a logged-in start: Back closes the startup channel's player, then the side menu's Settings
 * entry opens the account screen, whose rows are returned once they are shown.
 */
fun openAccount(activity: FragmentActivity): eu.obvano.tv.fragments.AccountFragment {
    val navHost = activity.supportFragmentManager.findFragmentById(br.darkflix.darkflixplus.tv.R.id.nav_host_fragment_container_view) as NavHostFragment
    settle { navHost.navController.currentDestination?.route?.startsWith("player") == true }
    navHost.navController.popBackStack()
    settle { allFragments(activity.supportFragmentManager).any { it is eu.obvano.tv.fragments.MainFragment } }
    val main = allFragments(activity.supportFragmentManager).filterIsInstance<eu.obvano.tv.fragments.MainFragment>().single()
    main.menuFragment.gridFragment.onItemViewClickedListener.onItemClicked(null, app.viewmodel.MainMenuItem.Settings, null, null)
    settle { allFragments(activity.supportFragmentManager).any { it is eu.obvano.tv.fragments.AccountFragment } }
    val account = allFragments(activity.supportFragmentManager).filterIsInstance<eu.obvano.tv.fragments.AccountFragment>().single()
    settle { account.rowsFragment.rowsAdapter.size() > 1 }
    return account
}

/** The items of the account screen's rows of cards (profile actions, then settings). */
fun accountItems(account: eu.obvano.tv.fragments.AccountFragment): List<Any> =
    (0 until account.rowsFragment.rowsAdapter.size()).map { account.rowsFragment.rowsAdapter.get(it) }
        .filterIsInstance<androidx.leanback.widget.ListRow>()
        .flatMap { row -> (0 until row.adapter.size()).map { row.adapter.get(it) } }

/** The player screen with its view, once the app shows it. */
fun playbackScreen(activity: FragmentActivity): app.tv.ui.PlaybackScreenFragment {
    settle { allFragments(activity.supportFragmentManager).any { it is app.tv.ui.PlaybackScreenFragment && it.view != null } }
    return allFragments(activity.supportFragmentManager).filterIsInstance<app.tv.ui.PlaybackScreenFragment>().single { it.view != null }
}
