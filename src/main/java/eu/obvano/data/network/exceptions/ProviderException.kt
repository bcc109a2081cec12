package eu.obvano.data.network.exceptions

import java.io.IOException

/**
 * A provider-directory call answered with a status other than 1; status 0 means no provider
 * matched.
 */
sealed class ProviderException(message: String?) : IOException(message) {

    object ProviderNotFound : ProviderException(null)

    class Unknown(val status: Int, message: String?) : ProviderException(message)
}
