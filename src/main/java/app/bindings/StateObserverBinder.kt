package app.bindings

import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.z_2
import wd.NavigationGraphFactory
import app.navigation.NavUtils
import app.util.errorDescription
import app.util.pinRoute
import app.viewmodel.LoginState
import app.viewmodel.getVendor
import eu.obvano.data.utils.DeleteOldDatabaseItemsWorker
import eu.obvano.data.utils.PreferredEdgeWorker
import eu.obvano.tv.activities.MainActivity
import eu.obvano.tv.utils.AtvHomepageRowsWorker
import eu.obvano.tv.utils.IncorrectDateTimeException
import eu.obvano.tv.utils.NotConnectedException
import eu.obvano.tv.utils.OutdatedVersionException
import kotlinx.coroutines.launch
import t2.b_2
import t2.m_2
import t2.o_2
import ve.c_2
import xg.a_2
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

class StateObserverBinder(private val activity: MainActivity) {

    suspend fun bind() {
        activity.lifecycleScope.launch {
            z_2.a(activity) {
                activity.viewModel.state.collect { event ->
                    val logger = a_2.a
                    logger.a("state: %s", event)

                    // Navigation runs only when the state differs from the last one that drove it.
                    // An equal repeat skips navigation but still reaches the progress bar and the
                    // work scheduling below.
                    if (activity.lastNavGraphState != event) {
                        val navController = NavUtils.findNavController(activity.viewBinding.navHostFragmentContainerView)

                        // Each branch pairs the concrete route with its route pattern. For
                        // example, OutdatedVersionException with forced = true gives
                        // "outdated_version?is_update_required=true" and the pattern
                        // "outdated_version?is_update_required={is_update_required}".
                        val (route, graph) = when (event) {
                            is LoginState.Error -> {
                                when (event.error) {
                                    is IncorrectDateTimeException -> "incorrect_date_time" to "incorrect_date_time"
                                    is OutdatedVersionException -> {
                                        "outdated_version?is_update_required=${event.error.forced}" to "outdated_version?is_update_required={is_update_required}"
                                    }
                                    is NotConnectedException -> "no_internet" to "no_internet"
                                    else -> {
                                        // With no error or no description, the route drops the
                                        // argument but keeps the same pattern.
                                        val description = event.error?.let { errorDescription(it, activity, false) }
                                        if (description != null) {
                                            "session_error?error_description=$description" to "session_error?error_description={error_description}"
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
                            is LoginState.Success -> "empty" to "empty"
                        }

                        // Read before lastNavGraphState is overwritten at the end of this block.
                        // The graph is built only on the step from no vendor to a vendor. A later
                        // change between two non-null vendors keeps the existing graph.
                        val oldGraph = activity.lastNavGraphState?.getVendor()
                        val newGraph = event.getVendor()

                        if (oldGraph == null && newGraph != null) {
                            navController.z(
                                NavigationGraphFactory.createNavGraph(navController, newGraph),
                                null
                            )
                        }

                        navController.m(route, NavigateToRoute(graph))
                        activity.lastNavGraphState = event
                    }

                    // Shown only while the state is Success, which navigates to the "empty" route.
                    activity.viewBinding.progressBar.visibility =
                        if (event is LoginState.Success) View.VISIBLE else View.GONE

                    if (event is LoginState.LoggedIn) {
                        val preferredEdgeUpdater = activity.preferredEdgeUpdater.value
                        // The c_2.a.d(100, 140) value is passed as the repeat interval in minutes,
                        // and the c_2.a.d(5, 10) value as the initial delay in seconds. The log
                        // line reports the values actually used.
                        val jitterMinutes = c_2.a.d(100L, 140L)
                        val jitterSeconds = c_2.a.d(5L, 10L)
                        logger.a(
                            "scheduling preferred edge update every %d minutes with initial delay of %d seconds",
                            jitterMinutes,
                            jitterSeconds
                        )
                        val preferredEdgeBuilder =
                            o_2.a_2(PreferredEdgeWorker::class.java, jitterMinutes, TimeUnit.MINUTES)
                        // Stays empty, since nothing is added before it is passed below.
                        val preferredEdgeTriggers = LinkedHashSet<Nothing>()
                        val sdkInt = Build.VERSION.SDK_INT
                        // Network type 2, no other requirements
                        preferredEdgeBuilder.b.j = b_2(
                            2, false, false, false, false, -1L, -1L,
                            if (sdkInt >= 24) ge.m_2.P0(preferredEdgeTriggers) else ge.q_2.a
                        )
                        val preferredEdgeWork =
                            preferredEdgeBuilder
                                .d(jitterSeconds, TimeUnit.SECONDS)
                                .a()

                        // "preferredEdgeWork" is also the key cancelled on Loading, so both names
                        // must stay equal.
                        preferredEdgeUpdater.source.d("preferredEdgeWork", preferredEdgeWork)

                        val atvHomepageRowsJitterMinutes = c_2.a.d(40L, 80L)
                        val atvHomepageRowsJitterSeconds = c_2.a.d(65L, 70L)
                        logger.a(
                            "scheduling atv homepage rows update every %d minutes with initial delay of %d seconds",
                            atvHomepageRowsJitterMinutes,
                            atvHomepageRowsJitterSeconds
                        )

                        val atvHomepageRowsBuilder =
                            o_2.a_2(
                                AtvHomepageRowsWorker::class.java,
                                atvHomepageRowsJitterMinutes,
                                TimeUnit.MINUTES
                            )
                        val atvHomepageRowsTriggers = LinkedHashSet<Nothing>()
                        atvHomepageRowsBuilder.b.j = b_2(
                            2, false, false, false, false, -1L, -1L,
                            if (sdkInt >= 24) ge.m_2.P0(atvHomepageRowsTriggers) else ge.q_2.a
                        )
                        val atvHomepageRowsWork =
                            atvHomepageRowsBuilder
                                .d(atvHomepageRowsJitterSeconds, TimeUnit.SECONDS)
                                .a()

                        // This name must match the one cancelled on Loading.
                        u2.z_2.h(activity).d(
                            "atv_homepage_rows_update",
                            atvHomepageRowsWork
                        )

                        val deleteOldDatabaseItemsJitterSeconds = c_2.a.d(65L, 70L)
                        logger.a(
                            "scheduling db cleanup with initial delay of %d seconds",
                            deleteOldDatabaseItemsJitterSeconds
                        )
                        val deleteOldDatabaseItemsBuilder =
                            m_2.a_2(DeleteOldDatabaseItemsWorker::class.java)
                                .d(deleteOldDatabaseItemsJitterSeconds, TimeUnit.SECONDS)
                        // This tag must match the one cancelled on Loading. Each LoggedIn emission
                        // enqueues another cleanup request.
                        deleteOldDatabaseItemsBuilder.c.add("delete_old_database_items")
                        val deleteOldDatabaseItemsWork = deleteOldDatabaseItemsBuilder.a()
                        u2.z_2.h(activity).c(deleteOldDatabaseItemsWork)
                    } else if (event is LoginState.Loading) {
                        val preferredEdgeUpdater = activity.preferredEdgeUpdater.value
                        logger.a("cancelling preferred edge update")
                        preferredEdgeUpdater.source.a("preferredEdgeWork")
                        logger.a("clearing blacklisted edges")
                        // Cleared together with the cancellation, so entries from the previous
                        // session do not carry over into the next login.
                        preferredEdgeUpdater.seenAt.clear()

                        u2.z_2.h(activity).a("atv_homepage_rows_update")
                        u2.z_2.h(activity).e("delete_old_database_items")
                    }

                    // The pending deep link is only applied once logged in.
                    val pendingDeepLink = activity.pendingDeepLink
                    if (event is LoginState.LoggedIn && pendingDeepLink != null) {
                        // Cleared before navigating so the link is used once. If the graph cannot
                        // handle it, it is dropped, not retried.
                        activity.pendingDeepLink = null
                        val nc = NavUtils.findNavController(activity.viewBinding.navHostFragmentContainerView)
                        val urimShouldLoad = nc.i().e(pendingDeepLink)
                        if (urimShouldLoad) {
                            nc.l(pendingDeepLink)
                        }
                    }
                }
            }
        }
    }
}
