package app.repository

import app.model.Provider
import app.network.exceptions.MwException
import app.network.model.MwRequestBody
import eu.obvano.data.repositories.exceptions.NoMacAddressException

suspend fun ProviderRepository.findWithMacAddress(): Provider {
        // Fails before any request when no MAC is known.
        val mac = mac
            ?: throw NoMacAddressException()
        val service = dataSource
            ?: error("MwProviderService is null")

        // UnknownMac is rethrown carrying the MAC that was sent.
        return try {
            service.findWithMac(MwRequestBody(mapOf("mac" to mac)))
        } catch (_: MwException.UnknownMac) {
            throw MwException.UnknownMac(mac)
        }
    }
