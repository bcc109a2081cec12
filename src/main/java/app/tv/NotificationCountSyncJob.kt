package app.tv

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when the notification count changes: syncs the notifications through the owner's sync
 * task. The continuation slot is always null and not used.
 */
class NotificationCountSyncJob(
    private val owner: NotificationLoaderOwner,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val syncTask = owner.syncTaskProvider.invoke()
        syncTask.emit()
    }
}
