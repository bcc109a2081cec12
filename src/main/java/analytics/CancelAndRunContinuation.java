/*
 * Continuation that holds the progress of ControlledRunner.cancelPreviousThenRun: result,
 * resumeState, previousRunner and block keep their values between suspensions.
 */
package analytics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "eu.obvano.data.utils.ControlledRunner", f = "ControlledRunner.kt", l = {60, 62}, m = "cancelPreviousThenRun")
public final class CancelAndRunContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int resumeState;
    public ControlledRunner previousRunner;
    public kotlin.jvm.functions.Function1 block;
    public final ControlledRunner<Object> runner;

    public CancelAndRunContinuation(ControlledRunner<Object> controlledRunner, kotlin.coroutines.Continuation<? super CancelAndRunContinuation> completion) {
        super((kotlin.coroutines.Continuation) completion);
        this.runner = controlledRunner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit and keeps the lower state bits, then re-enters cancelPreviousThenRun
        // with this object in place of a new block.
        this.resumeState |= Integer.MIN_VALUE;
        return this.runner.cancelPreviousThenRun(null, this);
    }
}
