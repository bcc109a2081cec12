/*
 * Bootstraps the TV app process when it is created. It plants a log tree, registers a custom text
 * MIME type, builds the shared ProviderManager from the "provider" preferences and starts Koin
 * with the stored provider. It then initializes WorkManager with a Koin-backed worker factory,
 * configures Firebase, and tracks when the process goes to background. Order matters: Koin must be
 * running before the later get() calls, and WorkManager must be initialized before getInstance is
 * used. Finally it cancels a fixed set of work names and tags, and enqueues a one-time Realm
 * cleanup unless a preference flag says it already ran.
 */
package eu.obvano.tv

import analytics.FilteredLogTree
import analytics.PreferencesProviderStore
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.media.MediaPlayer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.di.AppModuleHolder
import app.di.AppModules
import app.di.DataModule
import app.di.DataModuleHolder
import app.di.PlayerModule
import app.di.ProviderModule
import app.di.UiModuleHolder
import app.di.WorkerModules
import app.player.AmlogicSubtitleManager
import coil.Coil
import coil.ImageLoader
import com.droidlogic.app.SubtitleManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import eu.obvano.data.model.Provider
import eu.obvano.data.utils.DeleteRealmFilesWorker
import eu.obvano.tv.utils.ProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import com.google.android.exoplayer2.util.MimeTypes
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import timber.log.Timber

class MainApp : Application() {

    /**
     * Wall-clock millis of the last move to background; reset to 0 whenever the process returns to
     * the foreground.
     */
    var lastBackgroundTime = 0L

    // Application-wide scope running on the main dispatcher
    private val appScope = CoroutineScope(Dispatchers.Main)

    /**
     * Registered on ProcessLifecycleOwner in onCreate, so these callbacks track the whole process
     * rather than a single activity.
     */
    private val appLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            Timber.d("onAppStart()")
            lastBackgroundTime = 0L
        }

        override fun onStop(owner: LifecycleOwner) {
            Timber.d("onAppStop()")
            lastBackgroundTime = System.currentTimeMillis()
        }
    }

    /**
     * Coil takes a factory here, so the ImageLoader is built lazily the first time Coil needs it.
     */
    fun setupImageLoader() {
        Coil.setImageLoader {
            ImageLoader.Builder(this).build()
        }
    }

    /**
     * Koin can only be started once per process, so this should run a single time, from onCreate.
     */
    fun startDependencyInjection(provider: Provider?) {
        startKoin {
            androidLogger()
            androidContext(this@MainApp)
            modules(buildList<Module> {
                // Expose the stored provider, if any, as a singleton
                if (provider != null) {
                    add(module {
                        single { provider }
                    })
                }
                add(AppModuleHolder.defaultModule)
                add(AppModules.appModule)
                add(DataModule.module)
                add(DataModuleHolder.module)
                add(PlayerModule.module)
                add(ProviderModule)
                add(UiModuleHolder.module)
                add(WorkerModules.workerModule)
            })
        }
    }

    override fun onCreate() {
        super.onCreate()

        Timber.plant(FilteredLogTree())

        // Register the custom "application/arib" MIME type, replacing any earlier registration
        MimeTypes.registerCustomMimeType("application/arib", "arib", com.google.android.exoplayer2.C.TRACK_TYPE_TEXT)

        val preferencesProviderStore = PreferencesProviderStore(
            getSharedPreferences(
                "provider",
                Context.MODE_PRIVATE
            )
        )
        ProviderManager.shared = ProviderManager(this, preferencesProviderStore)

        // Uses the flow's value at startup only; later emissions do not change the registered
        // singleton.
        startDependencyInjection(ProviderManager.shared.providerFlow.value)

        // The delegating factory lets Koin construct workers with injected dependencies, and
        // WorkManager must be initialized before the getInstance calls below.
        val workerFactory = DelegatingWorkerFactory()
        workerFactory.addFactory(KoinWorkerFactory())
        WorkManager.initialize(
            this,
            Configuration.Builder().setWorkerFactory(workerFactory).build()
        )

        // A throwaway player lets the Amlogic factory create a subtitle manager, and both are
        // released at once; the factory may return null, hence the safe call.
        val mediaPlayer = MediaPlayer()
        val subtitleManager: SubtitleManager? = AmlogicSubtitleManager.Factory.create(mediaPlayer)
        subtitleManager?.release()
        mediaPlayer.release()

        // Turns collection on at every start; the collector launched below overrides this whenever
        // the injected flow emits.
        Firebase.analytics.setAnalyticsCollectionEnabled(true)

        Firebase.messaging.setDeliveryMetricsExportToBigQuery(true)

        val config = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // Remote config fetches at most once per 3600 seconds, and each fetch times out after
            // 10 seconds.
            minimumFetchIntervalInSeconds = 3600

            @Suppress("OPT_IN_USAGE")
            fetchTimeoutInSeconds = 10
        }
        config.setConfigSettingsAsync(configSettings)

        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)

        // Runs on the main dispatcher for the life of the process, because appScope is never
        // cancelled.
        appScope.launch {
            val isFirebaseEnabledFlow: Flow<Boolean> = get()
            isFirebaseEnabledFlow.collect { enabled ->
                Firebase.analytics.setAnalyticsCollectionEnabled(enabled)
            }
        }

        setupImageLoader()

        // Runs on every launch. "delete_realm_files" is cancelled here, so the KEEP policy below
        // never finds an earlier pending request with that name.
        WorkManager.getInstance(this).apply {
            cancelUniqueWork("delete_realm_files")
            cancelUniqueWork("preferredEdgeWork")
            cancelUniqueWork("register_firebase_id")
            cancelAllWorkByTag("eu.obvano.data.utils.ClearCacheWorker")
            cancelAllWorkByTag("eu.obvano.data.utils.ClearMyListCacheWorker")
            cancelAllWorkByTag("eu.obvano.data.utils.ClearRecordingsCacheWorker")
            cancelAllWorkByTag("delete_old_database_items")
            cancelAllWorkByTag("eu.obvano.data.utils.MotvAnalyticsWorker")
            cancelAllWorkByTag("eu.obvano.data.utils.TrackSelectionWorker")
        }

        // Resolved from Koin, not from the "provider" preferences file opened above.
        val preferences: SharedPreferences = get()
        val realmFilesClearedPreferenceKey = "is_realm_files_cleaned"
        val isRealmFilesCleaned = preferences.getBoolean(realmFilesClearedPreferenceKey, false)
        if (!isRealmFilesCleaned) {
            val realmFileName = "default.realm"
            val workRequest = OneTimeWorkRequestBuilder<DeleteRealmFilesWorker>()
                .setInputData(workDataOf(
                    "realm_file_name" to realmFileName
                ))
                .build()

            WorkManager.getInstance(this).apply {
                // With KEEP, a request already pending under this name would be left in place;
                // after the cancel above, this one is enqueued.
                enqueueUniqueWork(
                    "delete_realm_files",
                    ExistingWorkPolicy.KEEP,
                    workRequest
                )
            }
        }

    }

}
