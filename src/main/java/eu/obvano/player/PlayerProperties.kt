package eu.obvano.player

import eu.obvano.data.model.Stream

// Player declares the stream as a getter function; the session and its callback read it in
// property form. This forwards to the getter.

val Player.stream: Stream?
    get() = getStream()
