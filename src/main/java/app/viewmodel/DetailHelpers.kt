package app.viewmodel

import analytics.Resource
import app.tv.ContentSources
import app.tv.DetailContentState
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The detail screen's one-shot messages (its events flow, shown as toasts), under the names the
 * add and remove-from-my-list helpers emit them by.
 */
internal object ItemDetailMapper {
    /** Added to my list. */
    @JvmField val MyListUpdated: ProcessState = ProcessState.Idle.INSTANCE

    /** Added to recordings. */
    @JvmField val RecordingsUpdated: ProcessState = ProcessState.Loading.INSTANCE

    /** Removed from my list. */
    @JvmField val Success: ProcessState = ProcessState.Success.INSTANCE

    /** A failed request. */
    fun ErrorEvent(error: Throwable): ProcessState = ProcessState.Error(error)
}

/** The same messages under the names the remove-from-recordings helper emits them by. */
internal object DetailEvent {
    /** Removed from recordings. */
    @JvmField val Dismissed: ProcessState = ProcessState.Dismissed.INSTANCE

    /** A failed request. */
    fun Failure(error: Throwable): ProcessState = ProcessState.Error(error)
}

/** The detail state's Resource values, built from named arguments (the Resource classes are Java). */
internal object DetailStates {
    fun Success(data: DetailContentState): Resource<DetailContentState> = Resource.Success(data)
}

/** The IO dispatcher of the detail screen's repositories (the recommendation repository's). */
internal val ContentSources.ioDispatcher: CoroutineDispatcher get() = channelPlaceholders.ioDispatcher

/** The value a detail Resource carries (getValue), under the name the detail load reads. */
internal val <T> Resource<T>.data: T? get() = getValue()
