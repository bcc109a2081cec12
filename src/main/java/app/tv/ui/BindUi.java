package app.tv.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The block TvGuideFragment launches in its view's lifecycle scope: binds the guide's view model
 * to the views (BindUiLambda2).
 */
public final class BindUi implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TvGuideFragment fragment;

    public BindUi(TvGuideFragment fragment, Continuation<?> completion) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return new BindUiLambda2(fragment).bind(continuation);
    }
}
