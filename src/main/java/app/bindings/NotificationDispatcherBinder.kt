/*
 * Routes incoming app notifications to actions on the main activity while it is at least started.
 * bind launches a coroutine in the activity's lifecycle scope that, through repeatOnLifecycle,
 * collects the app state's signals flow each time the activity reaches STARTED and cancels that
 * collection when it drops below. Each event is logged, dropped unless the view model's login
 * state is LoggedIn, and then dispatched by type: showing the notification view, logging out,
 * rebooting, opening the channel player, or enqueuing one of three cache-clearing workers.
 */
package app.bindings

import androidx.core.content.ContextCompat
import android.content.Context
import android.content.pm.PackageManager
import android.os.PowerManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.model.AppNotification
import app.model.ItemType
import app.navigation.NavUtils
import app.navigation.playerRoute
import app.viewmodel.LoginState
import eu.obvano.data.utils.ClearCacheWorker
import eu.obvano.data.utils.ClearMyListCacheWorker
import eu.obvano.data.utils.ClearRecordingsCacheWorker
import eu.obvano.tv.activities.MainActivity
import kotlinx.coroutines.launch
import androidx.work.OneTimeWorkRequest
import timber.log.Timber
import androidx.work.WorkManager
import androidx.lifecycle.Lifecycle

/**
 * Holds only the activity; all the state it reads, such as the view model, view binding and app
 * state, belongs to that activity.
 */
class NotificationDispatcherBinder(private val activity: MainActivity) {

    /** The form the launcher activity builds it in; the second argument is not used. */
    constructor(activity: MainActivity, continuation: kotlin.coroutines.Continuation<*>?) : this(activity)

    /**
     * Returns as soon as the coroutine is launched, while the collection lives as long as the
     * activity's lifecycle scope, so calling bind twice sets up two independent collectors.
     */
    suspend fun bind() {
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                activity.appStateLazy.value.signals.collect { ev ->
                    val logger = Timber.Forest
                    logger.d("onMessage(notification: $ev)")

                    // Events that arrive in any other login state, including while loading or on
                    // an error screen, are discarded rather than queued.
                    if (activity.viewModel.state.value !is LoginState.LoggedIn) return@collect

                    // Looked up for every event, though only the PlayChannel branch uses it.
                    val nc = NavUtils.findNavController(activity.viewBinding.navHostFragmentContainerView)

                    when (ev.type) {
                        AppNotification.Type.Notification -> activity.viewBinding.notificationView.bind(ev)
                        AppNotification.Type.Logout -> activity.viewModel.logOut()
                        AppNotification.Type.Reboot -> {
                            if (ContextCompat.checkSelfPermission(
                                    activity,
                                    android.Manifest.permission.REBOOT
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                val powerManager =
                                    activity.getSystemService(Context.POWER_SERVICE) as PowerManager
                                // A null reason asks for a normal reboot, and the permission check
                                // above means this call is only made when REBOOT is granted.
                                powerManager.reboot(null)
                            } else {
                                logger.w("reboot not permitted")
                            }
                        }

                        AppNotification.Type.PlayChannel -> {
                            // A PlayChannel event without an item id does nothing.
                            ev.itemId?.let { itemId ->
                                // Skip navigation when the player is already the current destination
                                if (nc.currentDestination?.route != "player?item_id={item_id}&item_type={item_type}&date={date}&ignore_follow={ignore_follow}&show_greeting={show_greeting}") {
                                    nc.navigate(playerRoute(itemId, ItemType.Channel))
                                }
                            }
                        }

                        AppNotification.Type.ClearCache -> {
                            val workManager = WorkManager.getInstance(activity)
                            // Each cache type is cleared by a one-time job enqueued with
                            // WorkManager, so the clearing runs apart from this collector and is
                            // not stopped when the activity stops.
                            val request = OneTimeWorkRequest.Builder(ClearCacheWorker::class.java)
                            request.addTag("eu.obvano.data.utils.ClearCacheWorker")
                            workManager.enqueue(request.build())
                        }

                        AppNotification.Type.ClearMyListCache -> {
                            val workManager = WorkManager.getInstance(activity)
                            val request = OneTimeWorkRequest.Builder(ClearMyListCacheWorker::class.java)
                            request.addTag("eu.obvano.data.utils.ClearCacheWorker")
                            workManager.enqueue(request.build())
                        }

                        AppNotification.Type.ClearRecordingsCache -> {
                            val workManager = WorkManager.getInstance(activity)
                            val request = OneTimeWorkRequest.Builder(ClearRecordingsCacheWorker::class.java)
                            request.addTag("eu.obvano.data.utils.ClearCacheWorker")
                            workManager.enqueue(request.build())
                        }

                        else -> {}
                    }
                }
            }
        }
    }

}
