package app.repository

import eu.obvano.data.network.model.MwRequestBody

/**
 * Sends the token together with deviceId and pollInterval from the repository.
 */
suspend fun SmsRepository.googleRegister(token: String) = registration.register(MwRequestBody(mapOf(
        "clientId" to deviceId,
        "motvPortalsId" to pollInterval,
        "token" to token,
    )))
