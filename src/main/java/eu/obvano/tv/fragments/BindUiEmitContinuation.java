/*
 * Resume frame for PeriodicRefreshCollector.scheduleRefresh. When resumed, it stores the value in
 * result, sets the sign bit of label, and calls scheduleRefresh again with itself so the suspended
 * call carries on.
 */
package eu.obvano.tv.fragments;

public final class BindUiEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public final PeriodicRefreshCollector<Object> collector;
  public Object result;
  public PeriodicRefreshCollector<Object> collectorRef;
  public int label;

  public BindUiEmitContinuation(PeriodicRefreshCollector<Object> collector, kotlin.coroutines.Continuation<? super BindUiEmitContinuation> continuation) {
    super((kotlin.coroutines.Continuation) continuation);
    this.collector = collector;
  }

  @Override
  public final Object invokeSuspend(Object equal) {
    result = equal;
    label |= Integer.MIN_VALUE;
    return collector.scheduleRefresh(this);
  }
}
