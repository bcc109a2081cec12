package eu.obvano.data.network.model

/**
 * One channel category as CategoryApi.fetchAll returns it.
 */
data class ChannelCategoryDto(
    val id: Long,
    val name: String,
    val globalId: String? = null,
    val parentId: Long? = null,
    val type: String? = null,
)
