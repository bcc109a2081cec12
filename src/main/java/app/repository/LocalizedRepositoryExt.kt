package app.repository

import app.api.OAuthApi

/**
 * The Google client id, held as the repository's name.
 */
val LocalizedRepository.clientId: String? get() = name

/**
 * The Google client secret, held as the repository's title and sent as the code verifier.
 */
val LocalizedRepository.codeVerifier: String? get() = title

val LocalizedRepository.api: OAuthApi get() = source
