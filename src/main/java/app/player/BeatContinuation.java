/*
 * Suspension record for Heartbeater.beat2. It keeps the heartbeater being beaten and, when the
 * coroutine machinery resumes it, stores the resumed value and re-enters beat2 with itself as the
 * continuation.
 */
package app.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.obvano.player.Heartbeater;

public final class BeatContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int labelIndex;
    public final Heartbeater heartbeater;
    public Heartbeater heartbeaterRef;

    public BeatContinuation(final Heartbeater heartbeater, final kotlin.coroutines.Continuation<? super BeatContinuation> completion) {
        super((kotlin.coroutines.Continuation) completion);
        this.heartbeater = heartbeater;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        // Stored before beat2 is re-entered, so the resumed value is already on this continuation
        // when that call runs.
        this.result = result;
        // High bit marks the call as a resumption
        labelIndex |= Integer.MIN_VALUE;
        return Heartbeater.beat2(heartbeater, this);
    }
}
