/*
 * Lets a Provider collector receive any flow type by casting each value to Provider?, where a
 * non-Provider value throws, and forwarding only non-null providers upstream.
 */
package app.tv.ui

import eu.obvano.data.model.Provider
import kotlinx.coroutines.flow.FlowCollector

class ProviderFlowCollector<T>(
    private val upstream: FlowCollector<Provider>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val provider = value as Provider?
        if (provider != null) {
            upstream.emit(provider)
        }
    }
}
