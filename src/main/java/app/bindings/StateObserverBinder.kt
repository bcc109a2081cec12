/*
 * Drives navigation and background work from the view model's login state while the activity is
 * started. bind collects the state inside repeatOnLifecycle(STARTED) and maps each new state to a
 * concrete route and the route pattern it belongs to. It installs the navigation graph the first
 * time a vendor becomes known, then navigates. activity.lastNavGraphState records the last state
 * navigated for, so an equal state emitted again skips navigation. Separately, each LoggedIn
 * emission schedules periodic and one-time workers, Loading cancels them, and a deferred deep link
 * is replayed once logged in.
 */
package app.bindings

import android.net.Uri
import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import wd.NavigationGraphFactory
import app.navigation.NavUtils
import app.util.getErrorMessage as errorDescription
import app.navigation.pinRoute
import app.viewmodel.LoginState
import viewmodel.getVendor
import eu.obvano.data.utils.DeleteOldDatabaseItemsWorker
import eu.obvano.data.utils.PreferredEdgeWorker
import eu.obvano.tv.activities.MainActivity
import eu.obvano.tv.utils.AtvHomepageRowsWorker
import eu.obvano.tv.utils.IncorrectDateTimeException
import eu.obvano.tv.utils.NotConnectedException
import eu.obvano.tv.utils.OutdatedVersionException
import kotlinx.coroutines.launch
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkManager
import kotlin.random.Random
import timber.log.Timber
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import androidx.lifecycle.Lifecycle

class StateObserverBinder(private val activity: MainActivity) {

    /**
     * Returns after launching, and collection starts over each time the activity returns to
     * STARTED.
     */
    suspend fun bind() {
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                activity.viewModel.state.collect { event ->
                    val logger = Timber.Forest
                    logger.d("state: %s", event)

                    // Equality uses the state's equals, so an equal state emitted again does not
                    // navigate again, while the progress bar and worker steps below still run for
                    // it.
                    if (activity.lastNavGraphState != event) {
                        val navController = NavUtils.findNavController(activity.viewBinding.navHostFragmentContainerView)

                        // Each pair is the route to navigate to and the route pattern handed to
                        // NavigateToRoute; for example, an OutdatedVersionException with forced =
                        // true gives outdated_version?is_update_required=true with the pattern
                        // outdated_version?is_update_required={is_update_required}.
                        val (route, graph) = when (event) {
                            is LoginState.Error -> {
                                when (event.error) {
                                    is IncorrectDateTimeException -> "incorrect_date_time" to "incorrect_date_time"
                                    is OutdatedVersionException -> {
                                        "outdated_version?is_update_required=${event.error.forced}" to "outdated_version?is_update_required={is_update_required}"
                                    }
                                    is NotConnectedException -> "no_internet" to "no_internet"
                                    else -> {
                                        // A null error or a null description falls back to
                                        // session_error with no argument, and a description is
                                        // Uri-encoded so that characters such as spaces or
                                        // ampersands stay a single query value.
                                        val description = event.error?.let { errorDescription(it, activity, false) }
                                        if (description != null) {
                                            "session_error?error_description=${Uri.encode(description)}" to "session_error?error_description={error_description}"
                                        } else {
                                            "session_error" to "session_error?error_description={error_description}"
                                        }
                                    }
                                }
                            }

                            is LoginState.LoggedIn -> "main?is_authenticated=true" to "main?is_authenticated={is_authenticated}"
                            is LoginState.Loading -> "login?is_dismissable=false" to "login?is_dismissable={is_dismissable}"
                            is LoginState.Cancelled -> "main?is_authenticated=false" to "main?is_authenticated={is_authenticated}"
                            is LoginState.PinNeeded -> {
                                pinRoute(event.profile, false) to "pin?profile={profile}&is_dismissable={is_dismissable}"
                            }

                            is LoginState.ProfileNeeded -> "profile_selection?is_dismissable=false" to "profile_selection?is_dismissable={is_dismissable}"
                            // A token without a stored profile: the user picks one.
                            is LoginState.RequiresProfile -> "profile_selection?is_dismissable=false" to "profile_selection?is_dismissable={is_dismissable}"
                            is LoginState.Success -> "empty" to "empty"
                            // LoginState is a Java class, not sealed: no other subclass exists.
                            else -> error("unknown login state: $event")
                        }

                        // The graph is built only when the previous state had no vendor and the
                        // new one has one, so the first state with a vendor installs the graph and
                        // later vendor changes do not rebuild it.
                        val oldGraph = activity.lastNavGraphState?.getVendor()
                        val newGraph = event.getVendor()

                        if (oldGraph == null && newGraph != null) {
                            navController.setGraph(
                                NavigationGraphFactory.createNavGraph(navController, newGraph),
                                null
                            )
                        }

                        // NavigateToRoute(graph) is applied to the navigation options builder, and
                        // the state is recorded only after navigate, so it reflects the last state
                        // actually navigated for.
                        navController.navigate(route) { NavigateToRoute(graph).invoke(this) }
                        activity.lastNavGraphState = event
                    }

                    // Runs for every emission, not only new ones; the bar shows only for Success,
                    // which navigates to the empty route.
                    activity.viewBinding.progressBar.visibility =
                        if (event is LoginState.Success) View.VISIBLE else View.GONE

                    if (event is LoginState.LoggedIn) {
                        // Each LoggedIn emission enqueues both periodic jobs again with KEEP, so
                        // an already scheduled job keeps its interval and the new random values
                        // only apply when none exists, while the one-time cleanup is enqueued
                        // again every time.
                        val preferredEdgeUpdater = activity.preferredEdgeUpdater.value
                        // The Random.nextLong(100, 140) value is passed as the repeat interval in minutes,
                        // and the Random.nextLong(5, 10) value as the initial delay in seconds. The log
                        // line reports the values actually used.
                        val jitterMinutes = Random.nextLong(100L, 140L)
                        val jitterSeconds = Random.nextLong(5L, 10L)
                        logger.d(
                            "scheduling preferred edge update every %d minutes with initial delay of %d seconds",
                            jitterMinutes,
                            jitterSeconds
                        )
                        val preferredEdgeBuilder =
                            PeriodicWorkRequest.Builder(PreferredEdgeWorker::class.java, jitterMinutes, TimeUnit.MINUTES)
                        val preferredEdgeTriggers = LinkedHashSet<Nothing>()
                        // The trigger set is empty, and below API 24 an empty set is passed
                        // instead, so the work has no content URI triggers either way; besides a
                        // connected network, the four flags are false and both content trigger
                        // delays are -1.
                        val sdkInt = Build.VERSION.SDK_INT
                        // Network type 2, no other requirements
                        preferredEdgeBuilder.setConstraints(Constraints(
                            NetworkType.CONNECTED, false, false, false, false, -1L, -1L,
                            if (sdkInt >= 24) preferredEdgeTriggers.toSet() else emptySet()
                        ))
                        // nextLong excludes its upper bound, so the interval is 100 to 139 minutes
                        // and the delay 5 to 9 seconds; with 120 and 7, the first run comes about
                        // 7 seconds after enqueueing and later runs roughly every 120 minutes.
                        val preferredEdgeWork =
                            preferredEdgeBuilder
                                .setInitialDelay(jitterSeconds, TimeUnit.SECONDS)
                                .build()

                        // This job is enqueued through the preferred edge updater's own source
                        // rather than WorkManager.getInstance, and Loading cancels it through the
                        // same source under the same unique name.
                        preferredEdgeUpdater.source.enqueueUniquePeriodicWork("preferredEdgeWork", ExistingPeriodicWorkPolicy.KEEP, preferredEdgeWork)

                        // Interval 40 to 79 minutes and initial delay 65 to 69 seconds, since the
                        // upper bounds are exclusive.
                        val atvHomepageRowsJitterMinutes = Random.nextLong(40L, 80L)
                        val atvHomepageRowsJitterSeconds = Random.nextLong(65L, 70L)
                        logger.d(
                            "scheduling atv homepage rows update every %d minutes with initial delay of %d seconds",
                            atvHomepageRowsJitterMinutes,
                            atvHomepageRowsJitterSeconds
                        )

                        val atvHomepageRowsBuilder =
                            PeriodicWorkRequest.Builder(
                                AtvHomepageRowsWorker::class.java,
                                atvHomepageRowsJitterMinutes,
                                TimeUnit.MINUTES
                            )
                        val atvHomepageRowsTriggers = LinkedHashSet<Nothing>()
                        atvHomepageRowsBuilder.setConstraints(Constraints(
                            NetworkType.CONNECTED, false, false, false, false, -1L, -1L,
                            if (sdkInt >= 24) atvHomepageRowsTriggers.toSet() else emptySet()
                        ))
                        val atvHomepageRowsWork =
                            atvHomepageRowsBuilder
                                .setInitialDelay(atvHomepageRowsJitterSeconds, TimeUnit.SECONDS)
                                .build()

                        WorkManager.getInstance(activity).enqueueUniquePeriodicWork(
                            "atv_homepage_rows_update", ExistingPeriodicWorkPolicy.KEEP,
                            atvHomepageRowsWork
                        )

                        val deleteOldDatabaseItemsJitterSeconds = Random.nextLong(65L, 70L)
                        logger.d(
                            "scheduling db cleanup with initial delay of %d seconds",
                            deleteOldDatabaseItemsJitterSeconds
                        )
                        val deleteOldDatabaseItemsBuilder =
                            OneTimeWorkRequest.Builder(DeleteOldDatabaseItemsWorker::class.java)
                                .setInitialDelay(deleteOldDatabaseItemsJitterSeconds, TimeUnit.SECONDS)
                        // This tag is what Loading uses to cancel any cleanup requests still
                        // pending.
                        deleteOldDatabaseItemsBuilder.addTag("delete_old_database_items")
                        val deleteOldDatabaseItemsWork = deleteOldDatabaseItemsBuilder.build()
                        WorkManager.getInstance(activity).enqueue(deleteOldDatabaseItemsWork)
                    } else if (event is LoginState.Loading) {
                        // Entering Loading cancels both periodic jobs and every cleanup request by
                        // tag, and clears the updater's seenAt set, which the log calls
                        // blacklisted edges.
                        val preferredEdgeUpdater = activity.preferredEdgeUpdater.value
                        logger.d("cancelling preferred edge update")
                        preferredEdgeUpdater.source.cancelUniqueWork("preferredEdgeWork")
                        logger.d("clearing blacklisted edges")
                        preferredEdgeUpdater.seenAt.clear()

                        WorkManager.getInstance(activity).cancelUniqueWork("atv_homepage_rows_update")
                        WorkManager.getInstance(activity).cancelAllWorkByTag("delete_old_database_items")
                    }

                    // The pending deep link is only applied once logged in.
                    val pendingDeepLink = activity.pendingDeepLink
                    // The link is cleared before the graph check, so a link the graph cannot
                    // handle is dropped rather than tried again on the next LoggedIn emission.
                    if (event is LoginState.LoggedIn && pendingDeepLink != null) {
                        activity.pendingDeepLink = null
                        val nc = NavUtils.findNavController(activity.viewBinding.navHostFragmentContainerView)
                        // Navigating only when the current graph declares a matching deep link
                        // keeps navigate from throwing for an unknown link.
                        val urimShouldLoad = nc.graph.hasDeepLink(pendingDeepLink)
                        if (urimShouldLoad) {
                            nc.navigate(pendingDeepLink)
                        }
                    }
                }
            }
        }
    }
}
