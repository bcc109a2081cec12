/*
 * Builds PortalViewModel on a real Koin graph, where DataModule supplies the database, and checks
 * the menu list it emits in state. One unread notification is stored first. The portal lists the
 * Notifications, Live and Vod sections, and the expected list places Search, Guide and Settings
 * around them. The DAO then marks every notification read, and the test waits for the first item
 * to turn read while the other items stay as they were. Because state is filled off the test
 * thread, every read goes through first with a timeout.
 */
package app.viewmodel

import analytics.ConnectivityMonitor
import analytics.DeviceIdentity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.di.DataModule
import app.di.MoshiFactory
import app.epg.NotificationDao2
import app.model.AppNotification
import app.repository.SyncTask
import com.squareup.moshi.Moshi
import eu.obvano.data.model.Portal
import eu.obvano.data.model.PortalSection
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The side menu: which portal sections it shows, in order, and the notification badge from the database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainMenuTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Koin's context is global, so it is stopped after each test; otherwise the next startKoin
     * would find a context already running.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun menuFollowsPortalSectionsAndUnreadNotifications() = runBlocking {
        val koin = startKoin {
            androidContext(app)
            modules(module { single<Moshi> { MoshiFactory.INSTANCE.invoke(this, it) as Moshi } }, DataModule.module)
        }.koin
        val notifications = koin.get<NotificationDao2>()
        // This single stored notification is all that drives the badge. The expected first item
        // has isUnread = true until clearAll runs.
        notifications.insertAll(arrayListOf(AppNotification(1, null, Date(10), null, null, null, null, true, false, false, null, "m", listOf("a"), null, null, listOf(), null, "t", listOf(), null, 3)))
        // Only the listed sections produce items. The "live" and "vod" URLs come back as
        // fallbackUrl in the Live and Vod items.
        val portal = Portal(
            channelsSectionUrl = "live", forgotPasswordCloseUrl = null, forgotPasswordUrl = null, homepageSectionUrl = null,
            id = 1, isCustomerUpdateEnabled = false, isForgotPasswordEnabled = false, isRegistrationEnabled = false,
            purchaseCloseUrl = null, purchaseUrl = null, recordingsSectionUrl = "rec", registrationCloseUrl = null,
            registrationUrl = null, sections = listOf(PortalSection.Notifications, PortalSection.Live, PortalSection.Vod),
            socialSites = listOf(), vodSectionUrl = "vod",
        )
        // Robolectric supplies shadow connectivity and Wi-Fi managers. The second argument is left
        // null.
        val monitor = ConnectivityMonitor(
            app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager, null,
            app.getSystemService(Context.WIFI_SERVICE) as WifiManager,
        )
        // Fixed device values. None of them appears in the asserted menu items.
        val identity = object : DeviceIdentity {
            override fun getDeviceDescription() = "test device"
            override fun getDeviceId() = "device-1"
        }
        // SyncTask and the view model both run on Dispatchers.IO, so the test cannot read state
        // directly and waits for emissions instead.
        val viewModel = PortalViewModel(monitor, identity, SyncTask(notifications, Dispatchers.IO), portal, false, Dispatchers.IO)

        // No radios, recordings or home section: Live has no channel type, and Settings closes the list.
        val expected = listOf(
            MainMenuItem.Notifications(isUnread = true, enableFocus = true), MainMenuItem.Search,
            MainMenuItem.Live(channelType = null, fallbackUrl = "live"), MainMenuItem.Guide,
            MainMenuItem.Vod(fallbackUrl = "vod"), MainMenuItem.Settings,
        )
        // first skips emissions until the list is non-empty, so an initial empty list cannot fail
        // the comparison. withTimeout turns a missing emission into a failure after 10 s instead
        // of a hang.
        assertEquals(expected, withTimeout(10_000) { viewModel.state.first { (it as List<*>).isNotEmpty() } })

        // Reading every notification clears the badge in the menu.
        notifications.clearAll()
        val read = withTimeout(10_000) {
            // Skips every emission whose head still shows isUnread = true, and returns the first
            // one where the badge is cleared.
            viewModel.state.first { (it as List<*>).first() == MainMenuItem.Notifications(isUnread = false, enableFocus = true) }
        }
        // Only the five items after Notifications are compared, which shows that marking
        // notifications read changed the badge alone.
        assertEquals(expected.drop(1), (read as List<*>).drop(1))
    }
}
