package eu.obvano.data.network.model

/** The body of a middleware request: the request's parameters by name. */
data class MwRequestBody(
    val data: Map<String, Any?>,
)
