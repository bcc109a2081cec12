package app.repository

import eu.obvano.data.network.model.MwRequestBody

/**
 * Sends the token together with deviceId and portalsId from the repository.
 */
suspend fun SmsRepository.googleRegister(token: String) = api.register(MwRequestBody(mapOf(
        "clientId" to deviceId,
        "motvPortalsId" to portalsId,
        "token" to token,
    )))
