package eu.obvano.tv.fragments;

public final class BindUiEmitContinuation extends le.c_2 {
  public final PeriodicRefreshCollector<Object> collector;
  public Object result;
  public PeriodicRefreshCollector<Object> collectorRef;
  public int label;

  public BindUiEmitContinuation(PeriodicRefreshCollector<Object> collector, je.d<? super BindUiEmitContinuation> continuation) {
    super((je.d) continuation);
    this.collector = collector;
  }

  @Override
  public final Object v(Object equal) {
    result = equal;
    // Setting the sign bit marks this call as a resume of the suspended scheduleRefresh before
    // re-entering it.
    label |= Integer.MIN_VALUE;
    return collector.scheduleRefresh(this);
  }
}
