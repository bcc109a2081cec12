/*
 * Logs in by device, sending sessionSource's device id and the vendor id. Unlike
 * loginWithMacAddress, it runs on the caller's dispatcher.
 */
package app.repository

import eu.obvano.data.model.LoginResponse
import eu.obvano.data.network.model.MwRequestBody

internal suspend fun SmsRepository.loginWithDevice(): LoginResponse {
    val requestBody = MwRequestBody(mutableMapOf(
        "devices_hash" to sessionSource.getDeviceId(),
        "vendors_id" to vendorsId
    ))
    return api.loginWithDevice(requestBody)
}
