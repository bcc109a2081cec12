package app.repository

import analytics.RefreshEmitter
import app.epg.ProfileDao
import app.model.ChannelType as OrderType
import app.api.ProfileApi
import eu.obvano.data.network.model.MwRequestBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

class ProfileRepository(
    private val store: ProfileDao,
    val service: ProfileApi,
    val ioDispatcher: CoroutineDispatcher,
) : RefreshEmitter {

    init {
        MutableSharedFlow<Unit>()
    }

    /**
     * A refresh signal clears every stored profile instead of emitting a value.
     */
    override suspend fun emit() {
        store.deleteAll()
    }

    suspend fun updateChannelOrder(type: OrderType, channelOrder: Map<Long, Int>): Unit = withContext(ioDispatcher) {
        // Channel ids become string keys, e.g. 12L to 3 is sent as "12" to 3.
        service.updateChannelOrder(MwRequestBody(mapOf("channels" to channelOrder.mapKeys {
            it.key.toString()
        }, "type" to type)))
    }
}
