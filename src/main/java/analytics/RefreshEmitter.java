package analytics;

/**
 * Suspending emit; the result may be the coroutine suspension marker instead of Unit.
 */
public interface RefreshEmitter {
    Object emit(je.d<? super fe.i_2> continuation);
}
