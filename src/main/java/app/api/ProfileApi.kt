/*
 * Retrofit builds the client. fetchProfiles is a GET with no body, and each update call POSTs an
 * MwRequestBody and returns nothing, so failures show up only as thrown exceptions.
 */
package app.api

import eu.obvano.data.model.Profile
import eu.obvano.data.network.model.MwRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Middleware ("Mw"): profiles, favourite channels, channel order and track preferences.
 */
interface ProfileApi {
    @GET("profile/getProfiles")
    suspend fun fetchProfiles(): List<Profile>

    @POST("profile/updateChannelOrder")
    suspend fun updateChannelOrder(@Body body: MwRequestBody)

    @POST("profile/addFavoriteChannel")
    suspend fun addFavoriteChannels(@Body body: MwRequestBody)

    @POST("profile/removeFavoriteChannel")
    suspend fun removeFavorite(@Body body: MwRequestBody)

    /**
     * notify posts to profile/setAudioTrack; it is the audio counterpart of setTrack below.
     */
    @POST("profile/setAudioTrack")
    suspend fun notify(@Body body: MwRequestBody)

    @POST("profile/setSubtitleTrack")
    suspend fun setTrack(@Body body: MwRequestBody)
}
