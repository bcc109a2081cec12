package eu.obvano.data.model

/** A streaming edge server. */
data class Edge(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val url: String,
)
