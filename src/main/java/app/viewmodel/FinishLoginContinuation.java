/*
 * Continuation that carries AppViewModel.finishLogin across its suspensions: the L$ fields hold
 * values kept between steps, label holds the step reached, and invokeSuspend calls finishLogin
 * again with this object.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import eu.obvano.data.model.Profile;
import eu.obvano.data.model.Vendor;

@DebugMetadata(c = "eu.obvano.tv.viewmodels.AppViewModel", f = "AppViewModel.kt", l = {264, 274, 277, 278, 279}, m = "finishLogin")
public final class FinishLoginContinuation extends ContinuationImpl {
    public AppViewModel L$0;
    public Profile L$1;
    public String L$2;
    public Object L$3;
    public Vendor L$4;
    public Object result;
    public int label;
    public final AppViewModel this$0;

    public FinishLoginContinuation(AppViewModel appViewModel, Continuation<? super FinishLoginContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = appViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption while the lower bits keep the step; result
        // holds what it resumes with.
        this.label |= Integer.MIN_VALUE;
        return AppViewModel.finishLogin(this.this$0, null, null, this);
    }
}
