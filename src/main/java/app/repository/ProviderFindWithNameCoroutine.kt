/*
 * Looks up a provider by name through the repository's mapper, under the SectionRepository alias.
 */
package app.repository

import app.repository.SectionRepository as ProviderRepository

suspend fun ProviderRepository.findWithName(name: String) =
    mapper.findWithName(name)
