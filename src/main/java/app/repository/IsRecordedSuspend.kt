/*
 * Loads all recorded ids on the IO dispatcher and checks whether they contain the id.
 */
package app.repository

import kotlinx.coroutines.withContext

internal suspend fun RecordingRepository.isRecorded(id: Long) = withContext(context = ioDispatcher) {
    findAllIds().contains(
        element = id,
    )
}
