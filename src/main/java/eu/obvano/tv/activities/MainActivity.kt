/*
 * Hosts the TV app's navigation shell. When no provider is selected yet, onCreate hands off to a
 * provider picker. Otherwise it builds the nav graph from the restored login state, starts two
 * binders, and maps results posted by the child screens to AppViewModel calls. Key presses and
 * HOME, ALL_APPS, VOD and deep-link intents become routes, and most of them first return to the
 * "main" destination. The login state survives recreation, the session is resolved again in
 * onStart, and background work is cancelled in onStop.
 */
package eu.obvano.tv.activities

import analytics.RecentIdTracker
import analytics.SignalHub
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.emoji2.text.EmojiCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.viewbinding.ViewBindings
import app.bindings.NotificationDispatcherBinder
import app.bindings.ProviderHandOnContinuation
import app.bindings.StateObserverBinder
import by.kirich1409.viewbindingdelegate.viewBinding
import app.tv.ActivityLauncher
import app.tv.NavigationRoutes
import androidx.emoji2.text.FontRequestEmojiCompatConfig as EmojiConfig
import eu.obvano.data.model.Profile
import eu.obvano.data.model.Provider
import eu.obvano.tv.MainApp
import eu.obvano.tv.databinding.ActivityMainBinding
import eu.obvano.tv.utils.ProviderManager
import eu.obvano.tv.views.NotificationView
import eu.obvano.tv.views.ProviderTintedProgressBar
import fonts.EmojiFontRequest
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import timber.log.Timber as Logger
import wd.NavigationGraphFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.tv.ui.BaseGuidedStepFragment
import app.viewmodel.AppViewModel
import app.viewmodel.LoginState
import viewmodel.getUrl
import viewmodel.getVendor
import androidx.work.WorkManager
import br.darkflix.darkflixplus.tv.R

class MainActivity : FragmentActivity() {
    internal lateinit var viewModel: AppViewModel
    /**
     * Koin injection is lazy, so the tracker is only resolved when onStop first reads value to
     * cancel its unique work.
     */
    internal val preferredEdgeUpdater: Lazy<RecentIdTracker> = inject()
    internal val appStateLazy: Lazy<SignalHub> = inject()
    /**
     * Lazy, so the launcher is only built on the first key that is not MENU. It gets this
     * activity, a code string and an intent with an explicit component, and its handleKey result
     * feeds onKeyDown.
     */
    private val keyHandler by lazy {
        ActivityLauncher(this, "2736", Intent().apply {
            component = ComponentName(
                "com.cm.factorytest",
                "com.cm.factorytest.FactoryTestActivity"
            )
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no provider chosen, the provider activity starts in a cleared task and onCreate
        // returns before viewModel is assigned. That early return is why onStart and onStop check
        // isInitialized.
        if (ProviderManager.getShared().providerFlow.value == null) {
            val intent = Intent(this, MultivendorProviderActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            startActivity(intent)
            return
        }


        viewModel = getViewModel<AppViewModel>()

        // On API 33+ the typed getParcelable is used. Older versions use the deprecated call with
        // a safe cast, so a value of another type becomes null. A fresh start has no bundle and
        // leaves the state null.
        lastNavGraphState = savedInstanceState?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable("last_nav_graph_state", LoginState::class.java)
            else
                @Suppress("DEPRECATION", "UNCHECKED_CAST")
                it.getParcelable<android.os.Parcelable>("last_nav_graph_state") as? LoginState
        }

        // The launch URI is kept in pendingDeepLink and removed from the intent, so later reads of
        // this intent find no URI.
        pendingDeepLink = intent.data
        intent.data = null
        setContentView(R.layout.activity_main)

        // The graph is created in code from the restored state's vendor, which is null on a fresh
        // start. If the container fragment is not a NavHostFragment, no graph is set.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view) as? NavHostFragment
        navHostFragment?.let { frag ->
            val navCtrl = frag.navController
            val graph =
                NavigationGraphFactory.createNavGraph(navCtrl, lastNavGraphState?.getVendor())
            navCtrl.graph = graph
        }

        EmojiCompat.init(EmojiConfig(this, EmojiFontRequest()))
        // Each binder runs in its own lifecycleScope coroutine, so a suspending bind does not hold
        // up the other, and both are cancelled when the activity is destroyed.
        lifecycleScope.launch {
            StateObserverBinder(this@MainActivity).bind()
        }

        lifecycleScope.launch {
            with(
                NotificationDispatcherBinder(
                    this@MainActivity,
                    null
                )
            ) { bind() }
        }

        // Results are posted by destinations inside the nav host, so the listeners go on its child
        // fragment manager. With the activity as lifecycle owner, results arrive only while it is
        // at least started, and the listeners are dropped on destroy.
        val navHost = viewBinding.navHostFragmentContainerView.getFragment<NavHostFragment>()
        navHost.childFragmentManager.apply {
            // getBoolean defaults to false, so a result without "confirmed" keeps the activity
            // open.
            setFragmentResultListener("ExitConfirmationFragment.onExitConfirmed", this@MainActivity) { _, requestArgs ->
                if (requestArgs.getBoolean("confirmed")) {
                    finish()
                }
            }
            setFragmentResultListener("LoginFragment.onLoggedIn", this@MainActivity) { _, requestArgs ->
                val profile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    requestArgs.getParcelable("profile", Profile::class.java)
                else
                    @Suppress("DEPRECATION")
                    requestArgs.getParcelable<android.os.Parcelable>("profile") as? Profile

                val vendor = viewModel.state.value.getUrl()
                if (profile != null && vendor != null) {
                    viewModel.selectProfile(profile, vendor)
                }
            }

            // Replaces the listener above: a login screen returns a "token", which resolves the
            // session (as MainResultListener does for this request).
            setFragmentResultListener("LoginFragment.onLoggedIn", this@MainActivity) { _, requestArgs ->
                requestArgs.getString("token")?.let { viewModel.resolveSession(it) }
            }

            // Cancelled lets HOME and ALL_APPS reach the main screens unauthenticated. VOD, MENU
            // and deep links still require LoggedIn.
            setFragmentResultListener("LoginFragment.onSkip", this@MainActivity) { _, _ -> viewModel.state.value = LoginState.Cancelled.INSTANCE }


            setFragmentResultListener(
                "LogoutConfirmationFragment.onLogoutConfirmed",
                this@MainActivity
            ) { _, bundle ->
                if (bundle.getBoolean("confirmed")) {
                    this@MainActivity.finishAffinity()
                }
            }
            // Replaces the listener above: the confirmation step sends an empty result, and a
            // confirmed logout clears the session (AppViewModel.logOut), which returns to login.
            setFragmentResultListener("LogoutConfirmationFragment.onLogoutConfirmed", this@MainActivity) { _, _ ->
                viewModel.logOut()
            }
            // The vendor URL is read from the current state at the moment the result arrives. A
            // result without a profile does nothing.
            setFragmentResultListener("PinFragment.onPinCorrect", this@MainActivity) { _, requestArgs ->
                val profile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    requestArgs.getParcelable("profile", Profile::class.java)
                else
                    @Suppress("DEPRECATION")
                    requestArgs.getParcelable<android.os.Parcelable>("profile") as? Profile
                if (profile != null) {
                    val vendor = viewModel.state.value.getUrl()
                    viewModel.selectProfile(profile, vendor!!)
                }
            }

            // Handled the same way as a correct PIN: the chosen profile plus the current state's
            // URL go to selectProfile.
            setFragmentResultListener(
                "ProfileSelectionFragment.onProfileSelected",
                this@MainActivity
            ) { _, bundle ->
                val profile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    bundle.getParcelable("profile", Profile::class.java)
                else
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<android.os.Parcelable>("profile") as? Profile
                if (profile != null) {
                    val vendor = viewModel.state.value.getUrl()
                    viewModel.selectProfile(profile, vendor!!)
                }
            }

            // The shared ProviderManager is updated first. The continuation then runs in a new
            // coroutine and receives that coroutine's scope as its argument.
            setFragmentResultListener(
                "ProviderFragment.onProviderChanged",
                this@MainActivity
            ) { _, bundle ->
                val provider = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    bundle.getParcelable("provider", Provider::class.java)
                else
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<android.os.Parcelable>("provider") as? Provider
                if (provider != null) {
                    ProviderManager.getShared().selectProvider(provider)
                    lifecycleScope.launch { ProviderHandOnContinuation(this@MainActivity)(this) }
                }
            }
            // The error screens share one mapping: onSkip sets Cancelled and onTryAgain calls
            // retry.
            setFragmentResultListener(
                "IncorrectDateTimeFragment.onSkip",
                this@MainActivity
            ) { _, _ -> viewModel.state.value = LoginState.Cancelled.INSTANCE }
            setFragmentResultListener(
                "IncorrectDateTimeFragment.onTryAgain",
                this@MainActivity
            ) { _, _ -> viewModel.retry() }
            setFragmentResultListener(
                "NoInternetFragment.onSkip",
                this@MainActivity
            ) { _, _ -> viewModel.state.value = LoginState.Cancelled.INSTANCE }
            setFragmentResultListener(
                "NoInternetFragment.onTryAgain",
                this@MainActivity
            ) { _, _ -> viewModel.retry() }
            // Skipping the outdated-version screen reloads with skipPreview set, rather than
            // cancelling login like the other skip results.
            setFragmentResultListener(
                "OutdatedVersionFragment.onSkip",
                this@MainActivity
            ) { _, _ -> viewModel.load(skipPreview = true) }
            setFragmentResultListener(
                "SessionErrorFragment.onLogOut",
                this@MainActivity
            ) { _, _ -> viewModel.logOut() }
            setFragmentResultListener(
                "SessionErrorFragment.onSkip",
                this@MainActivity
            ) { _, _ -> viewModel.state.value = LoginState.Cancelled.INSTANCE }
            setFragmentResultListener(
                "SessionErrorFragment.onTryAgain",
                this@MainActivity
            ) { _, _ -> viewModel.retry() }
        }
    }

    /**
     * The route comparisons below use the template string, because currentDestination.route holds
     * the pattern rather than filled-in arguments.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val nav = viewBinding.navHostFragmentContainerView.findNavController()
        val state = viewModel.state.value

        // MENU is always consumed, even when not logged in. When logged in, it returns to main and
        // then opens the guide at channel 0 with the current time in epoch milliseconds.
        return if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (state is LoginState.LoggedIn) {
                if (nav.currentDestination?.route != "main?is_authenticated={is_authenticated}")
                    nav.returnToMain(true)
                NavigationRoutes.navigate(
                    "tv_guide?channel_id=${0L}&date=${Date().time}"
                )
            }
            true
        } else {
            // Kotlin's Boolean or evaluates both sides, so super.onKeyDown runs even when
            // keyHandler handled the key, and either true consumes the event.
            keyHandler.handleKey(keyCode) or super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Back to the main destination under the current one (a player started over it, say), so the
     * shell there takes the route handed on next; a new one only where none is on the stack.
     */
    private fun NavController.returnToMain(isAuthenticated: Boolean) {
        // With inclusive false, an existing main entry stays on top and everything above it is
        // popped. When no main entry exists, popBackStack returns false and a new main is pushed
        // with the flag. An existing entry keeps its original argument.
        if (!popBackStack("main?is_authenticated={is_authenticated}", false))
            navigate("main?is_authenticated=$isAuthenticated")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val nav = viewBinding.navHostFragmentContainerView.findNavController()
        val state = viewModel.state.value

        // HOME only matches when it is the single category. A HOME intent with extra categories
        // falls through to the deep-link branch.
        val isHome = (intent.action == Intent.ACTION_MAIN && intent.categories?.contains(Intent.CATEGORY_HOME) == true && intent.categories?.size == 1)

        if (isHome) {
            // HOME
            if (state is LoginState.LoggedIn || state is LoginState.Cancelled) {
                // When already on main, the "home" route is sent. When elsewhere, the code only
                // returns to main and sends no route.
                if (nav.currentDestination?.route != "main?is_authenticated={is_authenticated}")
                    nav.returnToMain(state is LoginState.LoggedIn)
                else
                    NavigationRoutes.navigate("home")
            }
        } else {
            if (intent.action == Intent.ACTION_ALL_APPS) {
                // APPS
                if (state is LoginState.LoggedIn || state is LoginState.Cancelled) {
                    if (nav.currentDestination?.route != "main?is_authenticated={is_authenticated}")
                        nav.returnToMain(state is LoginState.LoggedIn)
                    NavigationRoutes.navigate("apps")
                }
            } else {
                // This custom action is honoured only when LoggedIn. In any other state the intent
                // is ignored.
                if (intent.action == "com.example.tv.actions.VOD") {
                    // VOD
                    if (state is LoginState.LoggedIn) {
                        if (nav.currentDestination?.route != "main?is_authenticated={is_authenticated}")
                            nav.returnToMain(true)
                        NavigationRoutes.navigate("vod/0")
                    }
                } else {
                    // deep link
                    val data = intent.data
                    // The URI is cleared before setIntent below, so getIntent never returns an
                    // already handled link.
                    intent.data = null

                    if (state is LoginState.LoggedIn && data != null) {
                        // A logged-in URI that the graph does not match is dropped.
                        if (nav.graph.hasDeepLink(data)) {
                            val options = navOptions {
                                // Inclusive popUpTo on the player route makes a deep link replace
                                // an open player instead of stacking on it. When no player is on
                                // the stack, this has no effect.
                                popUpTo("player?item_id={item_id}&item_type={item_type}&date={date}&ignore_follow={ignore_follow}&show_greeting={show_greeting}") {
                                    inclusive = true
                                }
                            }
                            nav.navigate(NavDeepLinkRequest(data, null, null), options, null)
                        }
                    } else {
                        // Runs whenever the state is not LoggedIn or data is null. A null data
                        // therefore overwrites any link stored earlier.
                        pendingDeepLink = data
                    }
                }
            }
        }

        // Keeps getIntent pointing at the latest intent, with its data already cleared.
        setIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the key that onCreate reads back, so the graph's vendor survives recreation.
        outState.putParcelable("last_nav_graph_state", viewModel.state.value)
    }

    override fun onStart() {
        super.onStart()

        if (!::viewModel.isInitialized)
            return

        val app = application as MainApp
        // After a short stay in the background the session is only resolved again from an error or success state
        val recentlyStopped =
            app.lastBackgroundTime > 0L && System.currentTimeMillis() - app.lastBackgroundTime <= TimeUnit.MINUTES.toMillis(10L)

        // For example, returning after 3 minutes (180,000 ms, under the 600,000 ms limit) while
        // LoggedIn skips resolution. Returning after 11 minutes, on first start when
        // lastBackgroundTime is 0, or from Error or Success always resolves.
        if (
            !recentlyStopped ||
            viewModel.state.value is LoginState.Error ||
            viewModel.state.value is LoginState.Success
        ) {
            viewModel.resolveSession()
        }
    }

    override fun onStop() {
        super.onStop()

        if (!::viewModel.isInitialized)
            return

        Logger.d("cancelling preferred edge update")
        // The tracker's unique work, the homepage-rows work and every job tagged for old database
        // item deletion are all cancelled once the activity is no longer visible.
        preferredEdgeUpdater.value.source.cancelUniqueWork("preferredEdgeWork")

        WorkManager.getInstance(this).cancelUniqueWork("atv_homepage_rows_update")
        WorkManager.getInstance(this).cancelAllWorkByTag("delete_old_database_items")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Guided step fragments get their pendingRunnable posted 200 ms after focus returns. Any
        // other primary fragment asks its root view for focus. A missing primary fragment or view
        // does nothing.
        if (hasFocus) viewBinding.navHostFragmentContainerView.getFragment<NavHostFragment>().childFragmentManager.primaryNavigationFragment?.let { it ->
            if (it is BaseGuidedStepFragment)
                it.run {
                    view?.run {
                        postDelayed(pendingRunnable, 200)
                    }
                }
            else {
                it.view?.run {
                    requestFocus()
                }
            }
        }
    }

    /**
     * Set only from the saved bundle in onCreate, and used there to pick the vendor for the graph.
     */
    internal var lastNavGraphState: LoginState? = null
    /**
     * The binding is created on first access by finding the three views under
     * android.R.id.content, so it must not be read before setContentView. A missing view throws a
     * NullPointerException that names its resource ID.
     */
    internal val viewBinding: ActivityMainBinding by viewBinding { activity: ComponentActivity ->
        val rootView = ActivityCompat.requireViewById<View>(activity, android.R.id.content)
        val viewId = R.id.nav_host_fragment_container_view
        val container =
            ViewBindings.findChildViewById<FragmentContainerView>(rootView, viewId)
                ?: throw NullPointerException("Missing required view with ID: " +
                    rootView.resources.getResourceName(
                        viewId
                    )
                )
        val notificationView = ViewBindings.findChildViewById<NotificationView>(rootView, R.id.notification_view)
            ?: throw NullPointerException("Missing required view with ID: " +
                rootView.resources.getResourceName(
                    R.id.notification_view
                )
            )
        val progressBar = ViewBindings.findChildViewById<ProviderTintedProgressBar>(rootView, R.id.progress_bar)
            ?: throw NullPointerException("Missing required view with ID: " +
                rootView.resources.getResourceName(
                    R.id.progress_bar
                )
            )
        ActivityMainBinding(container, notificationView, progressBar)
    }
    /**
     * Written from the launch intent in onCreate and from deep links that onNewIntent cannot
     * handle yet.
     */
    internal var pendingDeepLink: Uri? = null

}
