package eu.obvano.tv.fragments

import com.google.android.exoplayer2.Player

// Library members under the shrunk names the Kotlin files of this package call them by.

/** Player.clearMediaItems() */
internal fun Player.o() = clearMediaItems()

/** Player.prepare() */
internal fun Player.h() = prepare()
