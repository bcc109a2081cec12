/*
 * Exchanges an authorization code for a token through source, sending empty strings when the
 * client id or code verifier is unset.
 */
package app.repository

import app.repository.LocalizedRepository as GoogleApisRepository

suspend fun GoogleApisRepository.getToken(
        code: String
) = source.fetchToken(
    clientId = clientId ?: "",
    codeVerifier = codeVerifier ?: "",
    code = code,
    grantType = "http://oauth.net/grant_type/device/1.0"
)
