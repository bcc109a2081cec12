package app.repository

import eu.obvano.data.network.model.MwRequestBody
import org.koin.core.context.GlobalContext

/**
 * Registers the Firebase messaging token of this device with the middleware. The caller holds no
 * repository reference here, so the device repository comes from the running Koin container.
 */
suspend fun DeviceFindCurrentCoroutine(token: String) {
    val repository = GlobalContext.get().get<ChannelRepository2>()
    // The body holds only the token, like the unregister call.
    repository.local.registerFirebase(body = MwRequestBody(hashMapOf<String, Any?>("token" to token)))
}
