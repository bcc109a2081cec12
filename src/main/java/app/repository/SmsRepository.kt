package app.repository

import analytics.DeviceIdentity
import analytics.RefreshEmitter
import app.api.SmsApi
import app.epg.PortalDao
import eu.obvano.data.model.LoginResponse
import eu.obvano.data.model.Portal
import eu.obvano.data.network.model.MwRequestBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SmsRepository(
    val sessionSource: DeviceIdentity,
    val deviceId: String,
    val portalsId: Long,
    val vendorsId: Long,
    val deviceStore: PortalDao,
    val api: SmsApi,
    val ioDispatcher: CoroutineDispatcher
) : RefreshEmitter {

    /**
     * Clears stored device data on the caller's dispatcher, not ioDispatcher.
     */
    override suspend fun emit() {
        deviceStore.deleteAll()
    }

    /**
     * Sends the MAC address with vendorsId; runs on ioDispatcher.
     */
    suspend fun loginWithMacAddress(macAddress: String): LoginResponse = withContext(ioDispatcher) {
        val requestBody = MwRequestBody(mutableMapOf(
            "mac_address" to macAddress,
            "vendors_id" to vendorsId
        ))
        api.loginWithMacAddress(requestBody)
    }

    /**
     * The names the login and start-up view models call these by.
     */
    val dispatcher: CoroutineDispatcher
        get() = ioDispatcher

    suspend fun loginByMac(macAddress: String): LoginResponse = loginWithMacAddress(macAddress)

    suspend fun getPortal(): Portal = GetPortal(this)()

    suspend fun findPortal(): Portal = getPortal()

    /**
     * Signs in with a token from a Google or Facebook sign-in: the token is registered with the
     * portal id, as FacebookRegister does; runs on ioDispatcher.
     */
    suspend fun login(token: String): LoginResponse = withContext(ioDispatcher) {
        api.register(MwRequestBody(mutableMapOf(
            "motvPortalsId" to portalsId,
            "token" to token
        )))
    }
}
