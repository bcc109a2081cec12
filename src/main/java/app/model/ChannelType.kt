package app.model

/** A TV channel or a radio station; also the order list a channel order is saved for. */
enum class ChannelType {
    Channel,
    Radio,
}
