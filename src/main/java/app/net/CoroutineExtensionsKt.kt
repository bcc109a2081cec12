/*
 * Provides a suspending helper whose exception reaches the caller only through a resumed
 * continuation, never by a direct throw from the current stack frame.
 */
package app.net

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

// Always suspends and rethrows the exception from a Default dispatcher thread.
suspend fun suspendAndThrow(exception: Exception) {
    return suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(exception)
        })
        // Returning this marker keeps the caller suspended until the dispatched Runnable resumes
        // it with the exception.
        COROUTINE_SUSPENDED
    }
}
