package app.bindings

import a0.b_2
import android.content.Context
import android.content.pm.PackageManager
import android.os.PowerManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.z_2
import app.model.AppNotification
import app.model.ItemType
import app.navigation.NavUtils
import app.util.playerRoute
import app.viewmodel.LoginState
import eu.obvano.data.utils.ClearCacheWorker
import eu.obvano.data.utils.ClearMyListCacheWorker
import eu.obvano.data.utils.ClearRecordingsCacheWorker
import eu.obvano.tv.activities.MainActivity
import kotlinx.coroutines.launch
import t2.m_2
import xg.a_2

class NotificationDispatcherBinder(private val activity: MainActivity) {

    suspend fun bind() {
        activity.lifecycleScope.launch {
            z_2.a(activity) {
                activity.appStateLazy.value.signals.collect { ev ->
                    val logger = a_2.a
                    logger.a("onMessage(notification: $ev)")

                    // Signals that arrive in any other login state are dropped, not deferred.
                    if (activity.viewModel.state.value !is LoginState.LoggedIn) return@collect

                    // Looked up for every signal that passes the login check, before the type is
                    // known, even for types that do not navigate.
                    val nc = NavUtils.findNavController(activity.viewBinding.navHostFragmentContainerView)

                    when (ev.type) {
                        AppNotification.Type.Notification -> activity.viewBinding.notificationView.show(ev)
                        AppNotification.Type.Logout -> activity.viewModel.logOut()
                        AppNotification.Type.Reboot -> {
                            // PowerManager.reboot throws SecurityException without the REBOOT
                            // permission, so it is called only after this check passes. Otherwise
                            // the signal is only logged.
                            if (b_2.a(
                                    activity,
                                    android.Manifest.permission.REBOOT
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                val powerManager =
                                    activity.getSystemService(Context.POWER_SERVICE) as PowerManager
                                powerManager.reboot(null)
                            } else {
                                logger.g()
                            }
                        }

                        AppNotification.Type.PlayChannel -> {
                            // A PlayChannel signal without an itemId does nothing.
                            ev.itemId?.let { itemId ->
                                // Skip navigation when the player is already the current destination
                                if (nc.g()?.j != "player?item_id={item_id}&item_type={item_type}&date={date}&ignore_follow={ignore_follow}&show_greeting={show_greeting}") {
                                    nc.p(playerRoute(itemId, ItemType.Channel))
                                }
                            }
                        }

                        // Each cache-clear signal builds and submits a new request. Repeated
                        // signals are not merged here.
                        AppNotification.Type.ClearCache -> {
                            val workManager = u2.z_2.h(activity)
                            val request = m_2.a_2(ClearCacheWorker::class.java)
                            request.c.add("eu.obvano.data.utils.ClearCacheWorker")
                            workManager.c(request.a())
                        }

                        AppNotification.Type.ClearMyListCache -> {
                            val workManager = u2.z_2.h(activity)
                            val request = m_2.a_2(ClearMyListCacheWorker::class.java)
                            request.c.add("eu.obvano.data.utils.ClearCacheWorker")
                            workManager.c(request.a())
                        }

                        AppNotification.Type.ClearRecordingsCache -> {
                            val workManager = u2.z_2.h(activity)
                            val request = m_2.a_2(ClearRecordingsCacheWorker::class.java)
                            request.c.add("eu.obvano.data.utils.ClearCacheWorker")
                            workManager.c(request.a())
                        }

                        else -> {}
                    }
                }
            }
        }
    }

}
