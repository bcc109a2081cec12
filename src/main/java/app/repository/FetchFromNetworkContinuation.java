/*
 * Holds the resume state for EventRepository.fetchFromNetwork. invokeSuspend stores the delivered
 * value in result and re-enters that method with this object as its continuation.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "eu.obvano.data.repositories.EventRepository", f = "EventRepository.kt", l = {183}, m = "fetchFromNetwork")
public final class FetchFromNetworkContinuation extends ContinuationImpl {
    public final EventRepository eventRepository;
    // The last value or failure delivered when this continuation was resumed.
    public Object result;
    public int label;

    public FetchFromNetworkContinuation(EventRepository eventRepository, Continuation<? super FetchFromNetworkContinuation> continuation) {
        super((Continuation) continuation);
        this.eventRepository = eventRepository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the sign bit so the suspended call knows it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.eventRepository.fetchFromNetwork(null, null, null, null, this);
    }
}
