package app.player.youtube

import android.view.View
import androidx.fragment.app.Fragment
import androidx.leanback.media.PlaybackBaseControlGlue
import androidx.leanback.media.PlaybackGlue
import androidx.leanback.media.PlaybackGlueHost
import androidx.leanback.media.PlaybackTransportControlGlue
import androidx.leanback.media.PlayerAdapter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PlaybackTransportRowPresenter

// Library members called in this package under their shrunk names.

/** PlaybackBaseControlGlue.getPlayerAdapter() */
internal val <T : PlayerAdapter> PlaybackBaseControlGlue<T>.d: T get() = playerAdapter

/** PlaybackGlue.getHost() */
internal val PlaybackGlue.c: PlaybackGlueHost? get() = host

/** PlaybackTransportControlGlue.isSeekEnabled() / setSeekEnabled(boolean) */
internal var PlaybackTransportControlGlue<*>.s: Boolean
    get() = isSeekEnabled
    set(value) { isSeekEnabled = value }

/** PlayerAdapter.fastForward() */
internal fun PlayerAdapter.a() = fastForward()

/** PlayerAdapter.isPlaying() */
internal fun PlayerAdapter.f(): Boolean = isPlaying

/** PlayerAdapter.isPrepared() */
internal fun PlayerAdapter.g(): Boolean = isPrepared

/** PlayerAdapter.rewind() */
internal fun PlayerAdapter.l() = rewind()

/** ArrayObjectAdapter.size() */
internal fun ArrayObjectAdapter.d(): Int = size()

/** ArrayObjectAdapter.get(int) */
internal fun ArrayObjectAdapter.a(index: Int): Any? = get(index)

/** PlaybackTransportRowPresenter.getProgressColor() / setProgressColor(int) */
internal var PlaybackTransportRowPresenter.g: Int
    get() = progressColor
    set(value) { progressColor = value }

/** Fragment.getView() */
internal fun Fragment.L(): View? = view
