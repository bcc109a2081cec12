/*
 * Fetches the edge list from the source and sends the repository's timestamp under the vendors_id
 * key.
 */
package app.repository

import eu.obvano.data.network.model.MwRequestBody
import app.repository.TimedRepository as EdgeRepository

internal suspend fun EdgeRepository.findAll() = source.fetchEdges(
    body = MwRequestBody(
        HashMap<String, Any>().apply {
            this["vendors_id"] = timestamp
        },
    ),
)
