/*
 * Forwards each non-null value downstream as a LoginImage and drops nulls; a value of another type
 * throws on the cast.
 */
package app.tv.ui

import app.viewmodel.LoginImage
import kotlinx.coroutines.flow.FlowCollector

class MappedFlowCollector2<T>(
    val downstream: FlowCollector<LoginImage>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as LoginImage?)?.let { downstream.emit(it) }
    }
}
