/*
 * Resumes a suspended coroutine step: invokeSuspend stores the resumed value in result, sets the
 * sign bit of label while keeping its low bits, and calls PlayerViewModel.fetchRadioTitle again
 * with the held view model, 0L and this object, returning whatever that call returns.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    f = "PlayerViewModel.kt",
    l = {262},
    m = "getChannelLogo",
    c = "eu.obvano.tv.viewmodels.PlayerViewModel"
)
public final class ChannelLogoContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PlayerViewModel viewModel;

    public ChannelLogoContinuation(final PlayerViewModel viewModel,
            final Continuation<? super ChannelLogoContinuation> completion) {
        super((Continuation<Object>) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return PlayerViewModel.fetchRadioTitle(this.viewModel, 0L, this);
    }
}
