package app.repository

/**
 * The MAC address the provider is looked up with, held as the repository's name.
 */
val SectionRepository.mac: String? get() = name
