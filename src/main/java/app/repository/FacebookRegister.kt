/*
 * Sends a registration request through the SMS repository's API, with a body that holds that
 * repository's portal id and the given token.
 */
package app.repository

import eu.obvano.data.network.model.MwRequestBody

class FacebookRegister(
    private val smsRepository: SmsRepository,
    val token: String,
) {
    suspend operator fun invoke() = smsRepository
        .api
        .register(
            MwRequestBody(
                HashMap<String, Any>().apply {
                    put("motvPortalsId", smsRepository.portalsId)
                    put("token", token)
                },
            ),
        )
}
