package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The page fetches as coroutine blocks, in the form the row-selection listener launches them in
 * the view model's scope: (view model, continuation). The continuation slot is not used.
 */

/** Loads the next home page (HomeFetchNext). */
class HomeFetchNext(
    private val viewModel: HomeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = HomeFetchNext(viewModel)
}

/** Loads the previous home page (HomeFetchPrevious). */
class HomeFetchPrevious(
    private val viewModel: HomeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = HomeFetchPrevious(viewModel)
}

/** Loads the next VOD page (fetchNextPage). */
class VodFetchNext(
    private val viewModel: VodViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchNextPage()
}

/** Loads the previous VOD page; the caller has already launched it, so it runs in place. */
class VodFetchPrevious(
    private val viewModel: VodViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.repository.fetchPrevious()
}
