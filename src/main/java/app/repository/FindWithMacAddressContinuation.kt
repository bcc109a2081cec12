/*
 * Finds the provider for the repository's MAC address through its data source, and fails when
 * either the address or the source is absent.
 */
package app.repository

import eu.obvano.data.model.Provider
import eu.obvano.data.network.exceptions.MwException
import eu.obvano.data.network.model.MwRequestBody
import eu.obvano.data.repositories.exceptions.NoMacAddressException
import app.repository.SectionRepository as ProviderRepository

suspend fun ProviderRepository.findWithMacAddress(): Provider {
        val mac = mac
            ?: throw NoMacAddressException()
        // A missing MAC throws NoMacAddressException, while a missing source throws
        // IllegalStateException.
        val service = dataSource
            ?: error("MwProviderService is null")

        return try {
            service.findWithMac(MwRequestBody(mapOf("mac" to mac)))
        } catch (_: MwException.UnknownMac) {
            // The error is rethrown carrying the MAC that was sent.
            throw MwException.UnknownMac(mac)
        }
    }
