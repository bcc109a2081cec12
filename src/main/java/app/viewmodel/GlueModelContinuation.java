/*
 * Holds suspended state for PlayerViewModel.fetchItemDetails: three object slots L$0 to L$2, label
 * and result are public fields open to fetchItemDetails, which receives this object, and
 * invokeSuspend stores the resumed value, sets the sign bit of label and calls fetchItemDetails
 * again with the view model, 0L, null and this object.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    f = "PlayerViewModel.kt",
    l = {214, 215, 216, 227, 228, 229, 233, 247, 248},
    m = "getGlueModel",
    c = "eu.obvano.tv.viewmodels.PlayerViewModel"
)
public final class GlueModelContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int label;
    public Object result;
    public final PlayerViewModel viewModel;

    public GlueModelContinuation(final PlayerViewModel viewModel,
            final Continuation<? super GlueModelContinuation> completion) {
        super((Continuation<Object>) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return PlayerViewModel.fetchItemDetails(this.viewModel, 0L, null, this);
    }
}
