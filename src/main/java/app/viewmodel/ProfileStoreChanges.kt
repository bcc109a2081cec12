package app.viewmodel

import analytics.ProfileStore
import kotlinx.coroutines.flow.Flow

/**
 * The store's profile signal as a flow of Unit: it emits once for each refreshProfile call.
 */
@Suppress("UNCHECKED_CAST")
internal fun ProfileStore.changes(): Flow<Unit> = profileFlow as Flow<Unit>
