package app.repository

import analytics.NetworkMonitor

/**
 * Multicast streams are asked for only over a wired connection.
 */
fun NetworkMonitor.isMulticastSupported(): Boolean = isEthernetConnected
