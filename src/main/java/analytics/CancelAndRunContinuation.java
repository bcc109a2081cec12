package analytics;

/**
 * Holds the state of cancelPreviousThenRun across its suspension points. Its fields keep values
 * between resumptions.
 */
@le.e_2(c = "eu.obvano.data.utils.ControlledRunner", f = "ControlledRunner.kt", l = {60, 62}, m = "cancelPreviousThenRun")
public final class CancelAndRunContinuation extends le.c_2 {
    public Object result;
    public int resumeState;
    public ControlledRunner previousRunner;
    public re.l_2 block;
    public final ControlledRunner<Object> runner;

    public CancelAndRunContinuation(ControlledRunner<Object> controlledRunner, je.d<? super CancelAndRunContinuation> completion) {
        super((je.d) completion);
        this.runner = controlledRunner;
    }

    @Override
    public final Object v(Object object) {
        this.result = object;
        // Setting the sign bit marks a resumed call, so cancelPreviousThenRun continues from
        // resumeState instead of starting over.
        this.resumeState |= Integer.MIN_VALUE;
        return this.runner.cancelPreviousThenRun(null, this);
    }
}
