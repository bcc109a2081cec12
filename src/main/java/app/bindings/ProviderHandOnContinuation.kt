package app.bindings

import android.app.Activity
import android.content.Intent
import eu.obvano.tv.MainApp
import eu.obvano.tv.activities.MainActivity
import eu.obvano.tv.utils.ProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.koin.core.context.stopKoin
import kotlin.coroutines.Continuation

/**
 * Hands the user on to the app once a provider is chosen (the provider binding, or the login
 * screen's provider step, selects it): the injection starts again with it, as the next start of
 * the app does (MainApp registers the stored provider when Koin starts), and the launcher activity
 * takes over in a fresh task.
 */
internal class ProviderHandOnContinuation(private val activity: Activity) : suspend (CoroutineScope) -> Unit {

    /** The form MultivendorProviderActivity launches it in; the continuation slot is not used. */
    constructor(activity: Activity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) {
        val provider = ProviderManager.shared.providerFlow.filterNotNull().first()
        stopKoin()
        (activity.application as MainApp).startDependencyInjection(provider)
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
        activity.finish()
    }
}
