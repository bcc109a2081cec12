/*
 * While the activity is started, hands each Provider emitted by the view model's providerFlow to
 * ProviderManager.shared.selectProvider. The scope argument is ignored; invoke delegates to the
 * no-argument form, and collection is cancelled below STARTED and restarted when the lifecycle
 * returns to it.
 */
package app.bindings

import androidx.lifecycle.repeatOnLifecycle
import eu.obvano.tv.activities.MultivendorProviderActivity
import eu.obvano.tv.utils.ProviderManager
import eu.obvano.data.model.Provider
import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class ProviderBindContinuation(private val activity: MultivendorProviderActivity) : suspend (CoroutineScope) -> Unit {

    /** The form MultivendorProviderActivity launches it in; the continuation slot is not used. */
    constructor(activity: MultivendorProviderActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Suspends until the lifecycle is destroyed, restarting the inner collection on each
        // return to STARTED.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ProviderCollectContinuation(activity).invoke()
        }
    }

    internal class ProviderCollectContinuation(private val activity: MultivendorProviderActivity) {

        suspend operator fun invoke() {
            activity.viewModel.providerFlow.collect(ProviderCollector)
        }

        /**
         * Holds no state, so one object serves every collection.
         */
        internal object ProviderCollector : FlowCollector<Provider> {
            override suspend fun emit(value: Provider) {
                ProviderManager.shared.selectProvider(value)
            }
        }
    }

}
