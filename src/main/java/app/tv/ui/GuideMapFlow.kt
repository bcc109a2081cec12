/*
 * Unwraps each revisioned value and passes only its inner value on to the wrapped collector.
 */
package app.tv.ui

import app.tv.Revisioned
import kotlinx.coroutines.flow.FlowCollector

internal class GuideMapFlow<T>(
    private val upstream: FlowCollector<T>,
) : FlowCollector<Revisioned<T>> {
    override suspend fun emit(value: Revisioned<T>) {
        upstream.emit(value.value)
    }
}
