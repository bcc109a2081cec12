package eu.obvano.tv.fragments

import app.model.rows.HomeRowModel
import app.vod.PagerState
import app.viewmodel.Genre2
import app.viewmodel.VodViewModel
import eu.obvano.tv.databinding.FragmentVodsBinding
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The VOD pager's state, whatever its rows and genres, as the VOD screen's indicators read it. */
internal typealias VodsState = PagerState<*, *>

/** The VOD pager's state as VodViewModel's pager holds it: home row models with Genre2 genres. */
internal typealias VodListState = PagerState<HomeRowModel, Genre2>

/** The VOD screen's view binding, under the name its row collector reads it by. */
internal val VodsFragment.binding: FragmentVodsBinding
    get() = viewBinding

/**
 * The block VodsFragment launches in its view's lifecycle scope: binds the rows, messages and
 * paging indicators to the view model while the view is started (VodsBindUiLambda).
 */
internal class VodsObserveJob(
    private val fragment: VodsFragment,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.bindUiLambda()
    }
}
