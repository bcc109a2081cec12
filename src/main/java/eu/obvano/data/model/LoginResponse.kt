package eu.obvano.data.model

/** The answer to a device or MAC address login: the session token. */
data class LoginResponse(
    @JvmField val token: String,
)
