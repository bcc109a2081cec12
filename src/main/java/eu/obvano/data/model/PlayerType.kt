package eu.obvano.data.model

/**
 * The engine that plays multicast streams: ExoPlayer, or the platform MediaPlayer.
 */
enum class PlayerType {
    ExoPlayer,
    MediaPlayer,
}
