package app.repository

/**
 * A null clientId or codeVerifier is sent as an empty string.
 */
suspend fun GoogleApisRepository.getToken(
        code: String
) = source.fetchToken(
    clientId = clientId ?: "",
    codeVerifier = codeVerifier ?: "",
    code = code,
    grantType = "http://oauth.net/grant_type/device/1.0"
)
