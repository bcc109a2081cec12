/*
 * Logs in by sending the credentials together with the repository's vendorsId to the API.
 */
package app.repository

import eu.obvano.data.network.model.MwRequestBody

suspend fun SmsRepository.login(login: String, password: String) = api.login(
        body = MwRequestBody(mapOf(
            "login" to login,
            "password" to password,
            "vendors_id" to vendorsId,
        )),
    )
