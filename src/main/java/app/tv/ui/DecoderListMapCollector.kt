/*
 * Unwraps each Revisioned item and passes only its nullable value on to the wrapped collector.
 */
package app.tv.ui

import app.tv.Revisioned
import kotlinx.coroutines.flow.FlowCollector

class DecoderListMapCollector<T>(
    val upstream: FlowCollector<T?>,
) : FlowCollector<Revisioned<T?>> {
    override suspend fun emit(value: Revisioned<T?>) = upstream.emit(value.value)
}
