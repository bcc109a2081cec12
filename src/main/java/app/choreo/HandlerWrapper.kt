package app.choreo

import android.os.Handler
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

// The main-thread handler wrapped as a coroutine dispatcher (kotlinx-coroutines-android), under the
// names MainThreadHandler uses.

typealias BaseHandlerWrapper = HandlerDispatcher

fun HandlerWrapper(handler: Handler): BaseHandlerWrapper = handler.asCoroutineDispatcher()
