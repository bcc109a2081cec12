/*
 * Fetches the portal for the configured portal id and saves it on the device. If the network
 * fails, it returns the saved copy instead.
 */
package app.repository

import eu.obvano.data.model.Portal
import eu.obvano.data.network.model.MwRequestBody
import java.io.IOException

class GetPortal(
    private val smsRepository: SmsRepository,
) {
    suspend operator fun invoke(): Portal {
        // Only IOException leads to the fallback; other exceptions propagate unchanged.
        return try {
            val params = HashMap<String, Any>()
            params["motvPortalsId"] = smsRepository.portalsId
            val portal = smsRepository
                .api
                .getPortal(MwRequestBody(params))

            // Saving after each successful fetch gives the fallback a copy to return.
            smsRepository.deviceStore.insertPortal(portal)

            portal
        } catch (e: IOException) {
            // Fall back to the stored portal; if that fails as well, the original error is rethrown.
            try {
                return smsRepository
                    .deviceStore
                    .getPortal(smsRepository.portalsId)
            } catch (storeError: IOException) {
            }
            throw e
        }
    }
}
