package app.repository

import analytics.RefreshEmitter
import app.epg.ProfileDao
import app.model.ChannelType as OrderType
import app.api.ProfileApi
import eu.obvano.data.model.Profile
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

    /** The store and the API under the names ProfileFindAllCoroutine reads. */
    val dao: ProfileDao
        get() = store

    val api: ProfileApi
        get() = service

    val dispatcher: CoroutineDispatcher
        get() = ioDispatcher

    /**
     * All profiles: fetched and stored, or the stored ones when the network fails.
     */
    suspend fun findAll(): List<Profile> = ProfileFindAllCoroutine(this).run()

    /** findAll under the name the profile selection screen calls it by. */
    suspend fun profileFindAll(): List<Profile> = findAll()

    /**
     * The profile with this id among all profiles; throws when there is none.
     */
    suspend fun findProfile(id: Long): Profile = findAll().first { it.id == id }

    /** The profile API under the name NotifyTextTrackChanged reads. */
    val profileService: ProfileApi
        get() = service

    suspend fun notifyAudioTrackChanged(language: String?, channelId: Long?, vodId: Long?) =
        NotifyAudioTrackChangedCoroutine(language, channelId, vodId, this).run()

    suspend fun notifyTextTrackChanged(language: String?, channelId: Long?, vodId: Long?) =
        NotifyTextTrackChanged(language, channelId, vodId, this)()
}
