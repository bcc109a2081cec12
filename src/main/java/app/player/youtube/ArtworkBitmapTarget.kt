package app.player.youtube

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.leanback.widget.h1_2
import androidx.leanback.widget.j1_2
import u3.a_2

class ArtworkBitmapTarget(
        val owner: ThumbnailSeekDataProvider,
        val position: Int,
        callback: j1_2.d.b
) : a_2 {
    val listener: h1_2.a_2 = callback


    override fun f(drawable: Drawable?) {
        // Any drawable other than a BitmapDrawable makes this cast throw.
        val thumb = (drawable as BitmapDrawable).bitmap
        owner.bitmapCache.put(position, thumb)

        // The bitmap is cached before the listener hears of it.
        listener.a(position, thumb) // Notify parent.
        owner.pendingRequests.remove(position)
    }

    override fun h(drawable: Drawable?) {
        // NOOP
    }

    override fun j(drawable: Drawable?) {
        // NOOP
    }


}
