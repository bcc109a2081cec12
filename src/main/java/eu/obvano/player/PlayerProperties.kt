package eu.obvano.player

import eu.obvano.data.model.Stream

// Player declares its state as getter functions; the session and its callback read them in
// property form. These forward to the getters.

val Player.stream: Stream?
    get() = getStream()

val Player.error: PlayerException?
    get() = getError()

val Player.isBuffering: Boolean
    get() = isBuffering()

val Player.isReady: Boolean
    get() = isReady()

val Player.isPrepared: Boolean
    get() = isPrepared()

val Player.title: String?
    get() = getTitle()
