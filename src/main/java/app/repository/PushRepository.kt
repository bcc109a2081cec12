package app.repository

/** The start-up view model names the device (push registration) repository this way. */
typealias PushRepository = ChannelRepository2
