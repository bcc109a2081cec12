package app.repository

import eu.obvano.data.model.Edge
import eu.obvano.data.network.model.MwRequestBody
import kotlinx.coroutines.withContext

/**
 * The vendor's streaming edge servers; the repository's timestamp slot holds the vendor id.
 */
suspend fun TimedRepository.findAllEdges(): List<Edge> = withContext(ioDispatcher) {
    source.fetchEdges(MwRequestBody(hashMapOf<String, Any?>("vendors_id" to timestamp)))
}
