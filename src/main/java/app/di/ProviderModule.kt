package app.di

import app.tv.StoreUpdateChecker
import app.tv.UpdateChecker
import analytics.ConnectivityMonitor
import analytics.DeviceIdentity
import analytics.LazyDeviceIdentity
import analytics.NetworkMonitor
import analytics.PlaybackTracker
import analytics.PreferencesSessionStorage
import analytics.ProfileStore
import analytics.RecentIdTracker
import analytics.SessionStorage
import analytics.SignalHub
import analytics.TimeSourceHolder
import analytics.Timestamp
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import androidx.tvprovider.media.tv.PreviewChannelHelper
import app.repository.NotificationRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The app-wide singletons outside the data, network, player and UI modules: preferences, session
 * and device identity, connectivity, analytics tracking and the notification sources.
 */
val ProviderModule = module {
    // The one JSON registry the network clients, converters and stores share.
    single<Moshi> { MoshiFactory.INSTANCE.invoke(this, it) as Moshi }

    // Unqualified: the app's own preferences. The two secure stores are reached by name, through
    // SharedPreferencesSupplier, only when a session or identity needs them.
    single<SharedPreferences> { SharedPreferencesDefinition.INSTANCE.invoke(this, it) as SharedPreferences }
    single<SharedPreferences>(named("SecurePreferences")) {
        SecurePreferencesDefinition.INSTANCE.invoke(this, it) as SharedPreferences
    }
    single<SharedPreferences>(named("LegacySecurePreferences")) { SharedPreferencesDefinition2.INSTANCE.invoke(this, it) }

    // The session reads the secure store first and the legacy one second; the identity keeps the
    // legacy store as its first source.
    single<SessionStorage> { PreferencesSessionStorage(get(), SharedPreferencesSupplier(this, 1), SharedPreferencesSupplier(this, 0)) }
    single<DeviceIdentity> { LazyDeviceIdentity(get(), SharedPreferencesSupplier(this, 2), SharedPreferencesSupplier(this, 3)) }
    single<ProfileStore> { DeviceLoginDefinition.INSTANCE.invoke(this, it) as ProfileStore }

    // No fallback address: without a usable interface the monitor reports no MAC address.
    single<NetworkMonitor> {
        val context = androidContext()
        ConnectivityMonitor(
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
            null,
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        )
    }

    // The analytics switch MainApp follows: collection stays on, as it starts; nothing in the app
    // turns it off.
    single<Flow<Boolean>> { flowOf(true) }

    single<TimeSourceHolder> { WorkManagerFactory.INSTANCE.invoke(this, it) as TimeSourceHolder }
    single<PlaybackTracker> { SessionManagerDefinition.INSTANCE.invoke(this, it) }
    single<Timestamp> { RetryPolicyDefinition.INSTANCE.invoke(this, it) }
    single<RecentIdTracker> { WorkManagerDefinition.INSTANCE.invoke(this, it) }
    single<SignalHub> { PreferencesStoreDefinition.INSTANCE.invoke(this, it) as SignalHub }

    single<PreviewChannelHelper> { AppContextDefinition.INSTANCE.invoke(this, it) }
    single<UpdateChecker> { StoreUpdateChecker }
    single<NotificationRepository> { ContentResolverProvider.INSTANCE.invoke(this, it) as NotificationRepository }
}
