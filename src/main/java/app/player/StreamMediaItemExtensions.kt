@file:JvmName("StreamMediaItemExtensions")

package app.player

import com.google.android.exoplayer2.MediaItem
import eu.obvano.data.model.Stream

/**
 * The streaming media item of a stream (StreamMediaItemsKt.toMediaItem), called as
 * stream.toMediaItem() from Kotlin.
 */
fun Stream.toMediaItem(): MediaItem = StreamMediaItemsKt.toMediaItem(this)
