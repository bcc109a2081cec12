package app.tv

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Hands a route on to the main shell that collects it: at once while one is shown, else as soon as
 * the one being entered starts collecting, since the flow keeps no route for a later collector.
 */
fun handOnRoute(routes: MutableSharedFlow<Any?>, route: String) {
    GlobalScope.launch(Dispatchers.Main.immediate) {
        routes.subscriptionCount.first { it > 0 }
        routes.emit(route)
    }
}
