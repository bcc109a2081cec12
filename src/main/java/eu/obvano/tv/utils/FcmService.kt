/*
 * Turns each incoming push data payload into an AppNotification and routes it by its numeric type
 * code. A CATCHUP_DELETED notification is first passed to SyncTask on its I/O dispatcher and then
 * emitted on SignalHub's events. An EPG notification is emitted only after the current customer's
 * id is attached. UNKNOWN types are dropped, and every other type is emitted unchanged. A new
 * messaging token schedules a unique, network-bound RegisterFirebaseIdWorker job, but only once a
 * provider is set.
 */
package eu.obvano.tv.utils

import analytics.SignalHub
import app.repository.CustomerRepository
import app.repository.SyncTask
import app.repository.NotificationInsert
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import eu.obvano.data.model.Customer
import app.model.AppNotification
import java.util.concurrent.TimeUnit
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class FcmService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val notificationMap = remoteMessage.data

        // A non-numeric value becomes null instead of throwing, so a malformed channelsId does not
        // stop the notification from being handled.
        val channelsId = notificationMap["channelsId"]?.let {
            try {
                it.toLong()
            } catch (e: NumberFormatException) {
                null
            }
        }
        // The value arrives in seconds and is stored in milliseconds, so "30" becomes 30000; a
        // non-numeric value gives null.
        val duration = notificationMap["duration"]?.let {
            try {
                TimeUnit.SECONDS.toMillis(it.toLong())
            } catch (e: NumberFormatException) {
                null
            }
        }
        val image = notificationMap["image"]
        val link = notificationMap["link"]
        val message = notificationMap["message"]
        // Indexed argument keys are sorted as strings, so "message_loc_arg_10" sorts before
        // "message_loc_arg_2"; the list holds only the values, in that order. The subtitle and
        // title arguments below follow the same rule.
        val messageLocArgs = notificationMap.filter { it.key.startsWith("message_loc_arg_") }.toSortedMap().map { it.value }
        val messageLocKey = notificationMap["message_loc_key"]
        val subtitle = notificationMap["subtitle"]
        val subtitleLocArgs = notificationMap.filter { it.key.startsWith("subtitle_loc_arg_") }.toSortedMap().map { it.value }
        val subtitleLocKey = notificationMap["subtitle_loc_key"]
        val title = notificationMap["title"]
        val titleLocArgs = notificationMap.filter { it.key.startsWith("title_loc_arg_") }.toSortedMap().map { it.value }
        val titleLocKey = notificationMap["title_loc_key"]
        // A missing or unrecognised code maps to UNKNOWN, which the dispatch below ignores.
        val type = when (notificationMap["type"]) {
            "1" -> AppNotification.Type.CATCHUP_DELETED
            "2" -> AppNotification.Type.CUSTOMER_RECOVERED
            "3" -> AppNotification.Type.DEVICE_NEW_APP_VERSION_AVAILABLE
            "4" -> AppNotification.Type.PROFILE_NEW_APP_VERSION_AVAILABLE
            "5" -> AppNotification.Type.CATCHUP_NEW_MOVIE_AVAILABLE
            "6" -> AppNotification.Type.INFORMATION
            "7" -> AppNotification.Type.INFORMATION_WITHOUT_STORAGE
            "8" -> AppNotification.Type.EPG
            "9" -> AppNotification.Type.Logout
            "10" -> AppNotification.Type.SYNC_STATS
            else -> AppNotification.Type.UNKNOWN
        }
        val appNotification = AppNotification(
            channelsId = channelsId,
            duration = duration,
            image = image,
            link = link,
            message = message,
            messageLocArgs = messageLocArgs,
            messageLocKey = messageLocKey,
            subtitle = subtitle,
            subtitleLocArgs = subtitleLocArgs,
            subtitleLocKey = subtitleLocKey,
            title = title,
            titleLocArgs = titleLocArgs,
            titleLocKey = titleLocKey,
            type = type,
        )

        // Each branch runs in its own GlobalScope coroutine, so onMessageReceived returns at once;
        // a Throwable is printed and swallowed, and in that case nothing further is emitted.
        when (appNotification.type) {
            // Listeners only get the event after NotificationInsert has finished on the I/O
            // dispatcher; if that call throws, the event is not emitted.
            AppNotification.Type.CATCHUP_DELETED -> GlobalScope.launch {
                try {
                    val syncTask = get<SyncTask>()
                    withContext(syncTask.ioDispatcher) {
                        syncTask.NotificationInsert(appNotification)
                    }
                    get<SignalHub>().events.emit(appNotification)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            AppNotification.Type.EPG -> GlobalScope.launch {
                try {
                    // The customer is looked up on the repository's dispatcher and its id is
                    // copied into the emitted notification, so a failed lookup means no EPG event.
                    val customerRepository: CustomerRepository by inject()
                    val customer: Customer = withContext(customerRepository.ioDispatcher) {
                        app.repository.CustomerFinder(customerRepository, forceRefresh = false)()
                    }
                    get<SignalHub>().events.emit(appNotification.copy(customerId = customer.id))
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // Unrecognised payloads produce no event at all.
            AppNotification.Type.UNKNOWN -> {}
            else -> GlobalScope.launch {
                try {
                    get<SignalHub>().events.emit(appNotification)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        // While no provider value is set, a new token is not scheduled for registration here.
        if (ProviderManager.shared.providerFlow.value == null) return
        val data = workDataOf("token" to token)
        val request = OneTimeWorkRequestBuilder<RegisterFirebaseIdWorker>()
                .setConstraints(Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                .setInputData(data)
                .build()

        // REPLACE cancels any pending registration under the same name, so only the newest token's
        // job stays queued, and it waits for a connected network.
        WorkManager.getInstance(this).enqueueUniqueWork("register_firebase_id", ExistingWorkPolicy.REPLACE, request)
    }
}
