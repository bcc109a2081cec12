package eu.obvano.data.model

/**
 * How a stream reaches the device: over HTTP, as a multicast stream, or from the TV input.
 */
enum class DeliveryType {
    Unicast,
    Multicast,
    Broadcast,
}
