/*
 * A frame card that shows a poster and a video surface from the card_home_image layout, with the
 * surface inside an aspect-ratio frame. Height follows the row style. Width comes from the preview
 * ratio in preview mode, otherwise from the poster's aspect ratio, otherwise it wraps the content.
 * Selecting the card schedules the owner's preview after one second. Deselecting it cancels that,
 * stops the preview and hides the preview frame.
 */
package app.tv.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.callbacks.CardSelectionCallback
import app.databinding.VideoFrameBinding
import app.model.RowStyle
import app.presenters.HomeCardPresenterWithPreview2
import br.darkflix.darkflixplus.tv.R
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import kotlin.math.roundToInt
import androidx.core.view.ViewCompat

class ImageCardView(context: Context) : FrameLayout(context) {
    val binding: VideoFrameBinding

    var inPreviewMode = false
        set(value) {
            if (field != value) {
                field = value
                // The video frame is visible only in preview mode.
                binding.cardArfl.visibility = if (value) View.VISIBLE else View.GONE
                applyCardSize()
            }
        }

    /**
     * Poster width over height. Setting it does not resize the card until applyCardSize next runs,
     * and null makes the width wrap the content.
     */
    var imageAspectRatio: Float? = null

    /**
     * Unlike HomeCardView this ratio is not clamped, and every assignment resizes the card at
     * once.
     */
    var previewAspectRatio = 16f/9
        set(value) {
            field = value
            applyCardSize()
        }

    var style: RowStyle = RowStyle.Normal
        set(value) {
            field = value
            applyCardSize()
        }

    var selectedListener: CardSelectedListener? = null

    init {
        val core = LayoutInflater.from(context)
            .inflate(R.layout.card_home_image, this, false)
        addView(core)
        // Looks up a required child of the inflated layout, failing on the first one that is missing.
        fun requireView(id: Int): View = ViewCompat.requireViewById(core, id)
            ?: throw NullPointerException("Missing required view with ID: " + core.resources.getResourceName(id))
        binding = VideoFrameBinding(
            requireView(R.id.card_arfl) as AspectRatioFrameLayout,
            core as FrameLayout,
            requireView(R.id.card_surface_view) as SurfaceView,
            requireView(R.id.imageViewPoster) as ImageView,
        )
        setBackgroundResource(android.R.color.transparent)
        isFocusable = true
    }

    private fun getStyleCardHeight(): Int {
        val default = resources.getDimensionPixelSize(R.dimen.category_card_height)
        return when (style) {
            RowStyle.Large -> (default * 1.5).roundToInt()
            RowStyle.LargeWide -> (default * 1.2).roundToInt()
            RowStyle.NormalWide -> (default * 0.7).roundToInt()
            RowStyle.SmallWide -> (default * 0.5).roundToInt()
            else -> default
        }
    }

    fun applyCardSize() {
        val frame = binding.cardRoot
        val layoutParams = frame.layoutParams as ViewGroup.LayoutParams
        // Copied to a local so the nullable property can be smart-cast after the null check.
        val imageAspectRatio = imageAspectRatio
        layoutParams.height = getStyleCardHeight()
        // Preview mode wins over the poster ratio: a 200 px Normal card with a 2:3 poster is 133
        // px wide, but 356 px wide in a 16:9 preview.
        layoutParams.width = when {
            inPreviewMode -> (getStyleCardHeight() * previewAspectRatio).roundToInt()
            imageAspectRatio != null -> (getStyleCardHeight() * imageAspectRatio).roundToInt()
            else -> ViewGroup.LayoutParams.WRAP_CONTENT
        }
        frame.layoutParams = layoutParams
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (!selected) {
            inPreviewMode = false
        }
        selectedListener?.let { listener ->
            val callback = listener as CardSelectionCallback
            val cardView = callback.cardView as ImageCardView
            val previewHolder = callback.owner as HomeCardPresenterWithPreview2.PreviewHolder
            val previewRunnable = previewHolder.previewRunnable
            cardView.removeCallbacks(previewRunnable)
            if (selected) {
                cardView.postDelayed(previewRunnable, 1000)
            } else {
                previewHolder.stopPreview()
            }
        }
    }

    /**
     * Has no members; setSelected casts the listener to CardSelectionCallback.
     */
    interface CardSelectedListener
}
