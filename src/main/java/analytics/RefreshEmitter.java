/*
 * Suspending emit of a refresh signal; from Java it returns Unit or COROUTINE_SUSPENDED.
 */
package analytics;

public interface RefreshEmitter {
    Object emit(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
