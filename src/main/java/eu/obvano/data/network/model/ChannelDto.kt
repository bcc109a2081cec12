package eu.obvano.data.network.model

import app.model.ChannelType

/** A channel as the middleware returns it; radio and adult are 1 when set. */
data class ChannelDto(
    val id: Long,
    val name: String,
    val number: Int,
    val logo: String? = null,
    val description: String? = null,
    val category: String? = null,
    val radio: Int = 0,
    val adult: Int = 0,
    val language: String? = null,
    val type: ChannelType = ChannelType.Channel,
    val position: Int = 0,
    val streamUrl: String? = null,
    val epgId: String? = null,
    /** Minutes of the past that can be replayed. */
    val timeshift: Int = 0,
    val catchupDays: Int = 0,
    val country: String? = null,
    /** The categories the channel is in, the profile's favourites among them. */
    val categoryIds: List<Long> = emptyList(),
    /** True when the customer's packages don't hold the channel. */
    val isLocked: Boolean = false,
)
