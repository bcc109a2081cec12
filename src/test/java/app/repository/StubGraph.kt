/*
 * Builds a standalone Koin graph that wires the app's own network and repository definitions to a
 * StubServer on a free port. The Android-bound pieces (device identity, session storage,
 * connectivity) are replaced with fixed local ones. Construction order matters: the server starts
 * first so that the Provider and the SMS client can use its base URL, then the graph is built,
 * then init logs in and stores the token on the session. Tests read repositories from koin, count
 * middleware requests with calls, and must call stop afterwards.
 */
package app.repository

import analytics.ConnectivityMonitor
import analytics.DefaultSessionState
import analytics.DeviceIdentity
import analytics.NetworkMonitor
import analytics.PreferencesSessionStorage
import analytics.ProfileStore
import analytics.RecentIdTracker
import analytics.Timestamp
import analytics.TokenRefreshInterceptor
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.api.CategoryApi
import app.api.ChannelApi
import app.api.CustomerApi
import app.api.DeviceApi
import app.api.EpgApi
import app.api.HomepageApi
import app.api.ProfileApi
import app.api.RecordingApi
import app.api.SmsApi
import app.api.VodApi
import network.NetworkInterceptor
import app.di.ContentRepositoryDefinition
import app.di.ContentSourceDefinition
import app.di.CustomerApiDefinition
import app.di.DataModule
import app.di.EpgRepositoryDefinition
import app.di.HttpClientDefinition
import app.di.MetadataMapperDefinition
import app.di.MoshiFactory
import app.di.MwClientDefinition
import app.di.OkHttpClientBuilderDefinition
import app.di.PlaybackMediaRepositoryDefinition
import app.di.PlaybackRepositoryDefinition2
import app.di.ProfileApiDefinition
import app.di.ProvideEpgApi
import app.di.ProvideRecommendationRepository
import app.di.ProviderDataSourceDefinition
import app.di.ProviderDefinition
import app.di.RegistrationDefinition
import app.di.ServiceLookupFactory
import app.di.ServiceResolverDefinition
import app.di.SharedPreferencesSupplier
import app.di.StreamUseCaseDefinition
import app.di.UserSourceDefinition
import app.di.VodApiDefinition
import app.di.ChannelListUseCaseDefinition
import app.di.DataSyncRepositoryDefinition
import app.epg.PortalDao
import com.squareup.moshi.Moshi
import eu.obvano.data.model.Provider
import id.EnvelopeConverterFactory
import id.HeadersInterceptor
import id.MwEnvelopeInterceptor
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.Retrofit.Builder
import retrofit2.converter.moshi.MoshiConverterFactory
import stubserver.StubServer

@OptIn(KoinInternalApi::class)
/**
 * The middleware client and the repositories as the app's definitions in app/di build them, over
 * the stub server, with the session of a viewer logged in by password (customer 1).
 */
internal class StubGraph(app: Application) {
    /**
     * Port 0 lets the system pick a free port, so repeated or parallel test classes do not
     * collide; baseUrl() reports the port that was chosen.
     */
    val server: StubServer = StubServer.start(0)
    /**
     * One identity is shared by the DeviceIdentity single and the SmsRepository below, so both
     * report the device id "stub-device-1".
     */
    private val identity = object : DeviceIdentity {
        override fun getDeviceDescription() = "test device"
        override fun getDeviceId() = "stub-device-1"
    }
    /**
     * koinApplication keeps the graph local to this instance instead of global, so each test
     * builds and closes its own graph without startKoin or stopKoin.
     */
    val koin: Koin = koinApplication {
        androidContext(app)
        modules(DataModule.module, module {
            single<Moshi> { MoshiFactory.INSTANCE.invoke(this, it) as Moshi }
            // The Provider points the middleware at /mw/ and the SMS service at /csms/ on the
            // stub; calls counts only requests under /mw/.
            single {
                Provider(mwUrl = server.baseUrl() + "/mw/", portalId = 1, csmsUrl = server.baseUrl() + "/csms/", vendorId = 1)
            }
            single<ProfileStore> {
                val root = getKoin().scopeRegistry.rootScope
                // false makes this the kind of start that SessionStateTest shows taking over a
                // legacy token.
                DefaultSessionState(
                    PreferencesSessionStorage(
                        app.getSharedPreferences("session", Context.MODE_PRIVATE),
                        SharedPreferencesSupplier(root, 0), SharedPreferencesSupplier(root, 1),
                    ),
                    false,
                )
            }
            single<DeviceIdentity> { identity }
            single<NetworkMonitor> {
                ConnectivityMonitor(
                    app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager, null,
                    app.getSystemService(Context.WIFI_SERVICE) as WifiManager,
                )
            }
            single { Timestamp(0, 0L) }
            single { RecentIdTracker(null) }
            // The network chain of AppModuleDefinitions; the token-refresh definition is not in the build.
            single { RegistrationDefinition.INSTANCE.invoke(this, it) as HeadersInterceptor }
            single { MetadataMapperDefinition.INSTANCE.invoke(this, it) as MwEnvelopeInterceptor }
            single<NetworkInterceptor> { HttpClientDefinition.INSTANCE.invoke(this, it) }
            single {
                // The SMS API is built by hand on its own OkHttpClient, which has only the
                // envelope interceptor. EnvelopeConverterFactory is added before the Moshi
                // converter, and Retrofit tries converter factories in the order they were added.
                val smsApi = Builder().baseUrl(server.baseUrl() + "/csms/")
                    .client(OkHttpClient.Builder().addInterceptor(get<MwEnvelopeInterceptor>()).build())
                    .addConverterFactory(EnvelopeConverterFactory())
                    .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
                    .build().create(SmsApi::class.java)
                // The SmsRepository uses the same identity and device id as the rest of the graph.
                TokenRefreshInterceptor(null, get(), SmsRepository(identity, "stub-device-1", 1, 1, get<PortalDao>(), smsApi, Dispatchers.IO))
            }
            // Koin singles are created on first get, so none of these clients or APIs is built
            // until a test resolves a repository that needs it.
            single<OkHttpClient>(named("Mw")) { OkHttpClientBuilderDefinition.INSTANCE.invoke(this, it) }
            single<Retrofit>(named("Mw")) { MwClientDefinition.INSTANCE.invoke(this, it) }
            // A cast inside a definition fails at the first get of that type, not when the graph
            // is built.
            single { ProfileApiDefinition.INSTANCE.invoke(this, it) as ProfileApi }
            single { UserSourceDefinition.INSTANCE.invoke(this, it) as ChannelApi }
            single { ContentSourceDefinition.INSTANCE.invoke(this, it) as CategoryApi }
            single { ServiceLookupFactory.INSTANCE.invoke(this, it) as DeviceApi }
            single<VodApi> { VodApiDefinition.INSTANCE.invoke(this, it) }
            single { ProviderDefinition.INSTANCE.invoke(this, it) as HomepageApi }
            single { ServiceResolverDefinition.INSTANCE.invoke(this, it) as RecordingApi }
            single<CustomerApi> { CustomerApiDefinition.INSTANCE.invoke(this, it) }
            single { ProvideEpgApi.INSTANCE.invoke(this, it) as EpgApi }
            // The repositories, as DataModuleDefinitions binds them.
            single { EpgRepositoryDefinition.INSTANCE.invoke(this, it) as ProfileRepository }
            single<ChannelRepository> { ChannelListUseCaseDefinition.INSTANCE.invoke(this, it) }
            single<ChannelRepository2> { StreamUseCaseDefinition.INSTANCE.invoke(this, it) }
            single<ChannelCategoryRepository> { DataSyncRepositoryDefinition.INSTANCE.invoke(this, it) }
            single<VodRepository> { ContentRepositoryDefinition.INSTANCE.invoke(this, it) }
            single { ProvideRecommendationRepository.INSTANCE.invoke(this, it) as RecommendationRepository }
            single<RecordingRepository> { PlaybackRepositoryDefinition2.INSTANCE.invoke(this, it) }
            single<CustomerRepository> { ProviderDataSourceDefinition.INSTANCE.invoke(this, it) }
            single<EventRepository> { PlaybackMediaRepositoryDefinition.INSTANCE.invoke(this, it) }
        })
    }.koin

    /**
     * Resolved after the graph is built, so that init sets the token on the same ProfileStore the
     * repositories share.
     */
    val session: ProfileStore = koin.get()

    init {
        // Logs in with the stub's password account over a bare OkHttpClient, so none of the
        // graph's interceptors run on the login request.
        val body = """{"data":{"login":"viewer","password":"secret"}}""".toRequestBody("application/json".toMediaType())
        val login = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/sms/sms/login").post(body).build())
            .execute().use { it.body!!.string() }
        // Takes the first "token":"..." value from the raw JSON reply with a regex; a reply
        // without a token fails here on the !!.
        session.setToken(Regex("\"token\":\"([^\"]+)\"").find(login)!!.groupValues[1])
    }

    /** The middleware calls the app made, as "METHOD /mw/path". */
    fun calls(path: String) = server.requests().count { it.endsWith("/mw/$path") }

    fun stop() {
        // Koin is closed before the server is stopped; runCatching covers a server that a test has
        // already stopped, as the offline tests do.
        koin.close()
        runCatching { server.stop() }
    }
}
