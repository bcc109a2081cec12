/*
 * Suspending check that yields a ForceUpdateResult through the continuation.
 */
package app.tv;

public interface UpdateChecker {

    Object check(kotlin.coroutines.Continuation<? super ForceUpdateResult> continuation);
}
