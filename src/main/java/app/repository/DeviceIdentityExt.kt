package app.repository

import analytics.DeviceIdentity

/**
 * The device id, sent as devices_hash in stream requests.
 */
fun DeviceIdentity.devicesHash(): String = deviceId

/**
 * The device description, sent as devices_identification in stream requests.
 */
fun DeviceIdentity.devicesIdentification(): String = deviceDescription

val DeviceIdentity.devicesHash: String get() = deviceId

val DeviceIdentity.devicesIdentification: String get() = deviceDescription
