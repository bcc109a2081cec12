/*
 * Receives an image load result for one seek position, stores the bitmap in the owner's cache,
 * hands it to the seek callback, then clears that position's pending request entry on the owner.
 */
package app.player.youtube

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.leanback.widget.PlaybackSeekDataProvider
import androidx.leanback.widget.PlaybackTransportRowPresenter
import coil.target.Target

class ArtworkBitmapTarget(
        val owner: ThumbnailSeekDataProvider,
        val position: Int,
        callback: PlaybackSeekDataProvider.ResultCallback
) : Target {
    val listener: PlaybackSeekDataProvider.ResultCallback = callback


    override fun onSuccess(drawable: Drawable) {
        // Assumes the loader delivers a BitmapDrawable; any other Drawable type makes this cast
        // throw ClassCastException.
        val thumb = (drawable as BitmapDrawable).bitmap
        owner.bitmapCache.put(position, thumb)

        listener.onThumbnailLoaded(thumb, position) // Notify parent.
        // The pending entry is removed only on success; onStart and onError leave it in place.
        owner.pendingRequests.remove(position)
    }

    override fun onStart(drawable: Drawable?) {
        // NOOP
    }

    override fun onError(drawable: Drawable?) {
        // NOOP
    }


}
