package eu.obvano.tv

import android.Manifest
import android.icu.text.DateTimePatternGenerator
import android.os.PowerManager
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.navigation.fragment.NavHostFragment
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import app.model.AppNotification
import app.model.rows.HomeListItem
import app.presenters.NotificationPresenter
import app.viewmodel.MainMenuItem
import br.darkflix.darkflixplus.tv.R
import com.google.firebase.messaging.RemoteMessage
import eu.obvano.tv.fragments.MainFragment
import eu.obvano.tv.fragments.NotificationsFragment
import eu.obvano.tv.utils.FcmService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** Operator pushes, the commands they carry and the push token's registration, from the start. */
@Config(shadows = [NotificationsTest.StandAloneDayNames::class])
class NotificationsTest : AppStartTest() {
    /**
     * The host's SimpleDateFormat lacks Android's stand-alone day and month letters ('c', 'L')
     * that the best pattern for a weekday gives; the same pattern with the format letters.
     */
    @Implements(DateFormat::class)
    class StandAloneDayNames {
        companion object {
            @JvmStatic
            @Implementation
            fun getBestDateTimePattern(locale: Locale, skeleton: String): String =
                DateTimePatternGenerator.getInstance(locale).getBestPattern(skeleton).replace('c', 'E').replace('L', 'M')
        }
    }

    /**
     * A stored push (type 1) lands in the notification list and lights the menu's unread badge;
     * opening the list marks it read; a card's dismiss action removes that one, the placeholder at
     * the end removes the rest.
     */
    @Test
    fun pushesAreListedReadAndDismissed() {
        val activity = startLoggedIn()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view) as NavHostFragment).navController
        settle { nav.previousBackStackEntry != null }
        nav.popBackStack("main?is_authenticated={is_authenticated}", false)
        settle()
        val menu = allFragments(activity.supportFragmentManager).filterIsInstance<MainFragment>().last().menuFragment.gridFragment
        fun badge() = menu.rowsAdapter.unmodifiableList<MainMenuItem>().filterIsInstance<MainMenuItem.Notifications>().single()

        val fcm = Robolectric.buildService(FcmService::class.java).create().get()
        for (title in listOf("Catch-up removed", "Recording removed")) {
            fcm.onMessageReceived(RemoteMessage.Builder("box@fcm.googleapis.com")
                .setData(mapOf("type" to "1", "title" to title, "message" to "$title from your list")).build())
        }
        settle { badge().isUnread }

        menu.onItemViewClickedListener.onItemClicked(null, badge(), null, null)
        fun screen() = allFragments(activity.supportFragmentManager).filterIsInstance<NotificationsFragment>().single()
        fun items() = screen().gridFragment.itemsAdapter.currentList
        fun titles() = items().filterIsInstance<HomeListItem.NotificationItem>().map { it.notification.title }
        settle { titles().size == 2 && !badge().isUnread }
        assertEquals(setOf("Catch-up removed", "Recording removed"), titles().toSet())
        assertFalse(badge().isUnread)

        // D-pad right on the focused card shows its dismiss action, a click then dismisses it.
        val grid = screen().gridFragment.requireView().findViewById<VerticalGridView>(androidx.leanback.R.id.browse_grid)
        val position = items().indexOfFirst { it is HomeListItem.NotificationItem }
        val holder = (grid.findViewHolderForAdapterPosition(position) as ItemBridgeAdapter.ViewHolder).viewHolder
        (holder as NotificationPresenter.NotificationViewHolder).cardView.requestFocus()
        settle()
        holder.cardView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        val dismissed = (items()[position] as HomeListItem.NotificationItem).notification.title
        screen().gridFragment.onItemViewClickedListener.onItemClicked(holder, items()[position], null, null)
        settle { titles().size == 1 }
        assertEquals(listOf("Catch-up removed", "Recording removed") - dismissed, titles())

        // The placeholder at the end dismisses all.
        screen().gridFragment.onItemViewClickedListener.onItemClicked(null, items().last(), null, null)
        settle { items().isEmpty() }
        assertEquals(listOf<HomeListItem>(), items())
        assertFalse(badge().enableFocus)
    }

    /** A sign-out push (type 9) to a logged-in box: the dispatcher logs it out, to the login screen. */
    @Test
    fun signOutPushLogsOut() {
        val activity = startLoggedIn()
        toMainShell(activity)
        Robolectric.buildService(FcmService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("box@fcm.googleapis.com").setData(mapOf("type" to "9")).build())
        val nav = activity.topNavController()
        settle { nav.currentDestination?.route?.startsWith("login") == true }
        assertEquals("login?is_dismissable={is_dismissable}", nav.currentDestination?.route)
        assertEquals(null, org.koin.core.context.GlobalContext.get().get<analytics.ProfileStore>().getToken())
    }

    /** A new push token on a logged-in box is registered for the device at the operator, once online. */
    @Test
    fun aNewPushTokenIsRegistered() {
        startLoggedIn()
        Robolectric.buildService(FcmService::class.java).create().get().onNewToken("fcm-token-2")
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("register_firebase_id").get().single()
        assertEquals(ListenableWorker.Result.success(), runEnqueuedWork(work.id))
        assertEquals(listOf("fcm-token-2"), server.fcmTokens())
    }

    /**
     * The commands the push service hands on: a notification shows the banner, a channel to play
     * opens its player, and a reboot reaches the power manager only with the REBOOT permission.
     */
    @Test
    fun remoteCommandsAct() {
        val activity = startLoggedIn() as eu.obvano.tv.activities.MainActivity
        toMainShell(activity)
        val hub = org.koin.core.context.GlobalContext.get().get<analytics.SignalHub>()
        fun send(notification: AppNotification) = runBlocking { hub.events.emit(notification) }

        send(AppNotification(type = AppNotification.Type.Notification, title = "Maintenance tonight"))
        settle()
        assertEquals(View.VISIBLE, activity.viewBinding.notificationView.visibility)
        assertEquals("Maintenance tonight", activity.viewBinding.notificationView.binding.title.text.toString())

        send(AppNotification(type = AppNotification.Type.PlayChannel, channelId = 3))
        val nav = activity.topNavController()
        settle { nav.currentDestination?.route?.startsWith("player") == true }
        assertEquals(3L, nav.currentBackStackEntry?.arguments?.getLong("item_id"))

        val power = shadowOf(activity.getSystemService(PowerManager::class.java))
        send(AppNotification(type = AppNotification.Type.Reboot))
        settle()
        assertEquals(0, power.timesRebooted)
        shadowOf(activity.application).grantPermissions(Manifest.permission.REBOOT)
        send(AppNotification(type = AppNotification.Type.Reboot))
        settle()
        assertEquals(1, power.timesRebooted)
    }
}
