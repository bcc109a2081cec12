/*
 * Starts one Koin container holding the app's data module, its network, API and repository
 * definitions and its worker registrations, all pointed at a stub server, then gives the test
 * WorkManager a worker factory backed by that container. Property initializers and the init block
 * run in textual order, so Koin is started before the factory exists and before WorkManager is set
 * up with it. Tests call logIn to put a token and profile in the shared ProfileStore, then run to
 * build one worker through the factory and wait for a single attempt. The container is global, so
 * each test must call stopKoin before another WorkerGraph is created.
 */
package eu.obvano.data.utils

import analytics.ConnectivityMonitor
import analytics.DeviceIdentity
import analytics.NetworkMonitor
import analytics.PreferencesSessionStorage
import analytics.ProfileStore
import analytics.RecentIdTracker
import analytics.SessionStorage
import analytics.Timestamp
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.DelegatingWorkerFactory
import androidx.work.ListenableWorker
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.api.AuthApi
import app.api.CategoryApi
import app.api.ChannelApi
import app.api.ContentApi
import app.api.CustomerApi
import app.api.DeviceApi
import app.api.EpgApi
import app.api.HomepageApi
import app.api.ProfileApi
import app.api.RatingApi
import app.api.RecordingApi
import app.api.SmsApi
import app.api.VodApi
import app.di.*
import app.repository.ChannelCategoryRepository
import app.repository.ChannelRepository
import app.repository.ChannelRepository2
import app.repository.CustomerRepository
import app.repository.EventRepository
import app.repository.LoggerRepository
import app.repository.ProfileRepository
import app.repository.RatingRepository
import app.repository.RecommendationRepository
import app.repository.RecordingRepository
import app.repository.RepositoryManager
import app.repository.SmsRepository
import app.repository.SyncTask
import app.repository.TimedRepository
import app.repository.VodRepository
import com.squareup.moshi.Moshi
import eu.obvano.data.model.Profile
import eu.obvano.data.model.Provider
import eu.obvano.tv.utils.RegisterFirebaseIdWorker
import id.HeadersInterceptor
import id.MwEnvelopeInterceptor
import id.SmsErrorInterceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import stubserver.StubServer

/**
 * The workers as the app joins them: the worker registrations of app/di/WorkerModuleDefinition and
 * the singles they need, each built by the app's own definition class, against the stub server.
 * Only the middleware client is assembled here (its definition also wants the token-refresh
 * interceptor, whose definition is not in the build) and the device identity (LazyDeviceIdentity is not).
 */
class WorkerGraph(private val app: Application, server: StubServer, vendorId: Long = 1) {
    /**
     * startKoin registers a global context, so a second instance built without stopKoin in between
     * fails here rather than replacing the first.
     */
    val koin: Koin = startKoin {
        androidContext(app)
        modules(DataModule.module, module {
            single<Moshi> { MoshiFactory.INSTANCE.invoke(this, it) as Moshi }
            // Both service URLs are the stub's base address plus a path ending in a slash, which
            // Retrofit requires of a base URL: a base of <base> gives <base>/mw/ and <base>/csms/.
            // With the default argument, portalId and vendorId are both 1.
            single { Provider(mwUrl = server.baseUrl() + "/mw/", portalId = vendorId, csmsUrl = server.baseUrl() + "/csms/", vendorId = vendorId) }
            single<SharedPreferences> { SharedPreferencesDefinition.INSTANCE.invoke(this, it) as SharedPreferences }
            // Consumers that ask for this store must use the same qualifier string, or Koin
            // resolves the unqualified store above or fails.
            single<SharedPreferences>(named("LegacySecurePreferences")) { SharedPreferencesDefinition2.INSTANCE.invoke(this, it) }
            // Session state goes to a private preferences file named "session", which Robolectric
            // keeps only for the current test's application.
            single<SessionStorage> { PreferencesSessionStorage(app.getSharedPreferences("session", Context.MODE_PRIVATE), SharedPreferencesSupplier(this, 1), SharedPreferencesSupplier(this, 0)) }
            // logIn writes the token and profile through this same single, so every later
            // resolution sees them.
            single<ProfileStore> { DeviceLoginDefinition.INSTANCE.invoke(this, it) as ProfileStore }
            // A fixed identity, so every request built from it carries the same description and id
            // on every run.
            single<DeviceIdentity> {
                object : DeviceIdentity {
                    override fun getDeviceDescription() = "test device"
                    override fun getDeviceId() = "stub-device-1"
                }
            }
            // Both system services come from Robolectric's application; the second constructor
            // argument is passed as null.
            single<NetworkMonitor> {
                ConnectivityMonitor(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager, null, app.getSystemService(Context.WIFI_SERVICE) as WifiManager)
            }
            // These two are bound by the types written in the brackets, whatever the definition
            // names suggest.
            single<Timestamp> { RetryPolicyDefinition.INSTANCE.invoke(this, it) }
            single<RecentIdTracker> { WorkManagerDefinition.INSTANCE.invoke(this, it) }
            single<HeadersInterceptor> { RegistrationDefinition.INSTANCE.invoke(this, it) as HeadersInterceptor }
            single<MwEnvelopeInterceptor> { MetadataMapperDefinition.INSTANCE.invoke(this, it) as MwEnvelopeInterceptor }
            // OkHttp runs application interceptors in the order they are added: each outgoing
            // request passes the headers interceptor before the envelope interceptor, and each
            // response reaches the envelope interceptor first.
            single(named("Mw")) { OkHttpClient.Builder().addInterceptor(get<HeadersInterceptor>()).addInterceptor(get<MwEnvelopeInterceptor>()).build() }
            // The SMS client carries only the error interceptor; get() resolves its argument by
            // type from this container.
            single(named("Sms")) { OkHttpClient.Builder().addInterceptor(SmsErrorInterceptor(get())).build() }
            // The two Retrofit singles differ only by qualifier, so the API definitions choose
            // their client by asking for "Mw" or "Sms".
            single<Retrofit>(named("Mw")) { MwClientDefinition.INSTANCE.invoke(this, it) }
            single<Retrofit>(named("Sms")) { SmsApiDefinition2.INSTANCE.invoke(this, it) as Retrofit }
            // Singles are created lazily, so a definition that returns the wrong type throws
            // ClassCastException at its first resolution, not at startKoin.
            single<AuthApi> { AuthApiDefinition.INSTANCE.invoke(this, it) as AuthApi }
            single<CategoryApi> { ContentSourceDefinition.INSTANCE.invoke(this, it) as CategoryApi }
            single<ChannelApi> { UserSourceDefinition.INSTANCE.invoke(this, it) as ChannelApi }
            single<ContentApi> { ContentApiDefinition.INSTANCE.invoke(this, it) as ContentApi }
            single<CustomerApi> { CustomerApiDefinition.INSTANCE.invoke(this, it) as CustomerApi }
            single<DeviceApi> { ServiceLookupFactory.INSTANCE.invoke(this, it) as DeviceApi }
            single<EpgApi> { ProvideEpgApi.INSTANCE.invoke(this, it) as EpgApi }
            single<HomepageApi> { ProviderDefinition.INSTANCE.invoke(this, it) as HomepageApi }
            single<ProfileApi> { ProfileApiDefinition.INSTANCE.invoke(this, it) as ProfileApi }
            single<RatingApi> { ProvideRatingApi.INSTANCE.invoke(this, it) as RatingApi }
            single<RecordingApi> { ServiceResolverDefinition.INSTANCE.invoke(this, it) as RecordingApi }
            single<SmsApi> { SmsApiDefinition.INSTANCE.invoke(this, it) as SmsApi }
            single<VodApi> { VodApiDefinition.INSTANCE.invoke(this, it) as VodApi }
            // The repositories as app/di/DataModuleDefinitions binds them.
            single { DataSyncRepositoryDefinition.instance.invoke(this, it) as ChannelCategoryRepository }
            // single infers the bound type from the lambda's result, so the cast decides which
            // repository interface each definition is registered under.
            single { ChannelListUseCaseDefinition.instance.invoke(this, it) as ChannelRepository }
            single { ProviderDataSourceDefinition.instance.invoke(this, it) as CustomerRepository }
            single { StreamUseCaseDefinition.instance.invoke(this, it) as ChannelRepository2 }
            single { TimeShiftUseCaseDefinition.instance.invoke(this, it) as TimedRepository }
            single { PlaybackMediaRepositoryDefinition.INSTANCE.invoke(this, it) as EventRepository }
            single { ProfileRepositoryDefinition.INSTANCE.invoke(this, it) as LoggerRepository }
            single { SessionRepositoryDefinition.INSTANCE.invoke(this, it) as SyncTask }
            single { EpgRepositoryDefinition.INSTANCE.invoke(this, it) as ProfileRepository }
            single { ProvideRatingRepository.INSTANCE.invoke(this, it) as RatingRepository }
            single { ProvideRecommendationRepository.INSTANCE.invoke(this, it) as RecommendationRepository }
            single { PlaybackRepositoryDefinition2.INSTANCE.invoke(this, it) as RecordingRepository }
            single { LoginRepositoryDefinition.INSTANCE.invoke(this, it) as SmsRepository }
            single { ContentRepositoryDefinition.INSTANCE.invoke(this, it) as VodRepository }
            single { RepositoryAggregateDefinition.INSTANCE.invoke(this, it) as RepositoryManager }
            // app/di/WorkerModuleDefinition: each worker a factory qualified by its class, bound to ListenableWorker.
            worker(named<ClearCacheWorker>()) { ClearCacheWorkerFactory.INSTANCE.invoke(this, it) as ClearCacheWorker }
            // KoinWorkerFactory looks up a ListenableWorker under a qualifier made from the
            // requested class name and passes the WorkerParameters as definition parameters. When
            // it returns null, DelegatingWorkerFactory yields no worker and WorkManager falls back
            // to building the class by reflection.
            worker(named<ClearMyListCacheWorker>()) { ClearMyListCacheWorkerFactory.INSTANCE.invoke(this, it) }
            worker(named<ClearRecordingsCacheWorker>()) { ClearRecordingsCacheWorkerFactory.INSTANCE.invoke(this, it) }
            worker(named<DeleteOldDatabaseItemsWorker>()) { DeleteOldItemsWorkerDefinition.INSTANCE.invoke(this, it) as DeleteOldDatabaseItemsWorker }
            worker(named<DeleteRealmFilesWorker>()) { DeleteRealmFilesWorkerDefinition.INSTANCE.invoke(this, it) as DeleteRealmFilesWorker }
            worker(named<MotvAnalyticsWorker>()) { MotvAnalyticsWorkerDefinition.INSTANCE.invoke(this, it) as MotvAnalyticsWorker }
            worker(named<PreferredEdgeWorker>()) { PreferredEdgeWorkerDefinition.INSTANCE.invoke(this, it) as PreferredEdgeWorker }
            worker(named<RegisterFirebaseIdWorker>()) { RegisterFirebaseIdWorkerDefinition.INSTANCE.invoke(this, it) as RegisterFirebaseIdWorker }
            // TrackSelectionWorkerTest runs this registration.
            worker(named<TrackSelectionWorker>()) { TrackSelectionWorkerFactory.INSTANCE.invoke(this, it) as TrackSelectionWorker }
        })
    }.koin

    /** The worker factory MainApp gives WorkManager. */
    private val factory = DelegatingWorkerFactory().apply { addFactory(KoinWorkerFactory()) }

    /**
     * The test WorkManager gets the Koin-backed factory and a synchronous executor, so enqueued
     * work runs on the calling thread.
     */
    init {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build()
        )
    }

    /** Builds the worker through the factory, as WorkManager would, and runs one attempt. */
    fun run(worker: Class<out ListenableWorker>, input: Data = Data.EMPTY, attempt: Int = 0): ListenableWorker.Result =
        TestListenableWorkerBuilder.from(app, worker).setWorkerFactory(factory)
            .setInputData(input).setRunAttemptCount(attempt).build().startWork().get()

    /** Logs in at the stub with its viewer account and picks the first profile, as the login screens do. */
    fun logIn(server: StubServer) {
        // The stub's viewer credentials, in the data envelope the login endpoint reads.
        val body = """{"data":{"login":"viewer","password":"secret"}}""".toRequestBody("application/json".toMediaType())
        // A bare OkHttpClient, not the container's clients, so none of the app's interceptors
        // touch the login call; execute blocks, use closes the response, and body!! throws if the
        // response has no body.
        val login = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/sms/sms/login").post(body).build())
            .execute().use { it.body!!.string() }
        val session = koin.get<ProfileStore>()
        // The regex takes the first "token" string value in the response; when the login response
        // holds none, find returns null and the !! fails the test at this point.
        session.setToken(Regex("\"token\":\"([^\"]+)\"").find(login)!!.groupValues[1])
        // Profile 11 is set directly, with no list fetched, so workers see a selected profile
        // without any profile call to the stub.
        session.setProfile(Profile(11, false, null, false, false, "Anna", null, null, listOf()))
    }
}
