package app.repository

import app.model.Channel

/**
 * Gets startup channel and stores it in the db.
 *
 * @see api Api datasource
 *
 * @return Channel
 */
suspend fun ChannelRepository.getStartupChannel(): Channel? {
    val result = api.fetchStartupChannel()
    // A null api result returns null and leaves the db untouched.
    return result?.let { item -> toModel(item).also { dao.insert(it) } }
}
