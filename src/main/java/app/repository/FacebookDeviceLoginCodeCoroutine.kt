/*
 * Requests a device login code for name, or an empty string when null, with the public_profile
 * scope.
 */
package app.repository

import app.repository.ItemRepository as FacebookRepository

suspend fun FacebookRepository.getDeviceLoginCode() =
    gateway.getDeviceLoginCode(name ?: "", "public_profile")
