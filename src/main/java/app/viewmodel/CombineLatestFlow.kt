package app.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The latest values of all the flows, in their order, each time one of them changes; nothing comes
 * before every flow has a value.
 */
internal fun CombineLatestFlow(vararg flows: Flow<*>): Flow<List<Any?>> =
    combine(*flows) { latest -> latest.toList() }
