/*
 * A leanback card that shows a poster, a surface for video previews, a follow-progress bar, an
 * unavailable label and four badge images from the card_home layout, all gathered into one
 * binding. Its size follows the row style, and in preview mode the width comes from the height
 * times a preview aspect ratio. Selection drives the preview: selecting schedules the owner's
 * preview runnable after one second, and deselecting cancels it, stops the preview and leaves
 * preview mode.
 */
package app.tv.cards

import androidx.core.content.ContextCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.BaseCardView
import app.callbacks.CardSelectionCallback
import app.databinding.ImageHolderBinding
import app.databinding.PlayerBinding
import app.model.RowStyle
import app.presenters.HomeCardModelPresenterWithPreview
import br.darkflix.darkflixplus.tv.R
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import eu.obvano.tv.views.ProviderTintedProgressBar
import kotlin.math.roundToInt
import androidx.core.view.ViewCompat

class HomeCardView(context: Context) : BaseCardView(context) {
    val binding: PlayerBinding

    var progressBarVisibleWhenSelected: Boolean = false

    var selectedListener: CardSelectedListener? = null

    /**
     * Clamped to between 0.5 and 21:9 (about 2.33), so 3:1 is stored as about 2.33. Setting it
     * does not resize the card; the new value takes effect on the next applyCardSize.
     */
    var previewAspectRatio = 16f/9
        set(value) {
            field = value.coerceIn(0.5f, 21f/9)
        }

    var inPreviewMode = false
        set(value) {
            // The equality check skips the relayout when the mode is unchanged, which matters
            // because setSelected sets false on every deselection.
            if (field != value) {
                field = value
                applyCardSize()
            }
        }

    var style: RowStyle = RowStyle.Normal
        set(value) {
            field = value
            applyCardSize()
        }

    init {
        val core = LayoutInflater.from(context)
            .inflate(R.layout.card_home, this, false)
        addView(core)
        // Looks up a required child of the inflated layout, failing on the first one that is missing.
        fun requireView(id: Int): View = ViewCompat.requireViewById(core, id)
            ?: throw NullPointerException("Missing required view with ID: " + core.resources.getResourceName(id))
        // The badge holders get the indexes 0 to 3 in this order. A missing child throws
        // NullPointerException and a child of the wrong type throws ClassCastException, so
        // construction fails either way.
        binding = PlayerBinding(
            ImageHolderBinding(requireView(R.id.badgeItemLocked) as ImageView, 0),
            ImageHolderBinding(requireView(R.id.badgePornhub) as ImageView, 1),
            ImageHolderBinding(requireView(R.id.badgeXVideos) as ImageView, 2),
            ImageHolderBinding(requireView(R.id.badgeYouTube) as ImageView, 3),
            requireView(R.id.card_arfl) as AspectRatioFrameLayout,
            core as FrameLayout,
            requireView(R.id.card_surface_view) as SurfaceView,
            requireView(R.id.image_view_poster) as ImageView,
            requireView(R.id.progressBarFollowProgress) as ProviderTintedProgressBar,
            requireView(R.id.text_view_unavailable) as TextView,
        )
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        isFocusable = true
    }
    
    private fun getStyleCardHeight(): Int {
        val default = resources.getDimensionPixelSize(R.dimen.category_card_height)
        return when (style) {
            // Heights scale the default card height: with a 200 px default, Large is 300,
            // LargeWide 240, NormalWide 140 and SmallWide 100, and other styles keep 200.
            RowStyle.Large -> (default * 1.5).roundToInt()
            RowStyle.LargeWide -> (default * 1.2).roundToInt()
            RowStyle.NormalWide -> (default * 0.7).roundToInt()
            RowStyle.SmallWide -> (default * 0.5).roundToInt()
            else -> default
        }
    }

    private fun getStyleCardWidth(): Int {
        val default = resources.getDimensionPixelSize(R.dimen.category_card_width)
        return when (style) {
            RowStyle.Large -> (default * 1.5).roundToInt()
            // Wide styles ignore the default width and take 16:9 of their own scaled height: with
            // a 200 px default height, LargeWide is 240 tall and 427 wide.
            RowStyle.LargeWide -> (resources.getDimensionPixelSize(R.dimen.category_card_height) * 1.2 / 9 * 16).roundToInt()
            RowStyle.NormalWide -> (resources.getDimensionPixelSize(R.dimen.category_card_height) * 0.7 / 9 * 16).roundToInt()
            RowStyle.SmallWide -> (resources.getDimensionPixelSize(R.dimen.category_card_height) * 0.5 / 9 * 16).roundToInt()
            else -> default
        }
    }

    /**
     * Writes the size onto the root's existing layout params and reassigns them so the change is
     * laid out again. The root has params because it was inflated against this card. In preview
     * mode a 200 px Normal card at 16:9 becomes 356 px wide.
     */
    fun applyCardSize() {
        val frame = binding.cardRoot
        val layoutParams = frame.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = getStyleCardHeight()
        layoutParams.width = if (inPreviewMode) {
            (getStyleCardHeight() * previewAspectRatio).roundToInt()
        } else {
            getStyleCardWidth()
        }
        frame.layoutParams = layoutParams
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (!selected) {
            inPreviewMode = false
        }
        // The progress bar is visible only while the card is selected and
        // progressBarVisibleWhenSelected is true.
        binding.progressBarFollowProgress.visibility = if (selected && progressBarVisibleWhenSelected) View.VISIBLE else View.GONE
        // The listener must be a CardSelectionCallback whose card is a HomeCardView and whose
        // owner is a HomeCardModelPresenterWithPreview.ViewHolder, or these casts throw. Pending
        // runs are removed first, so repeated selection leaves at most one queued.
        selectedListener?.let { listener ->
            val callback = listener as CardSelectionCallback
            val cardView = callback.cardView as HomeCardView
            val viewHolder = callback.owner as HomeCardModelPresenterWithPreview.ViewHolder
            val previewRunnable = viewHolder.previewRunnable
            cardView.removeCallbacks(previewRunnable)
            if (selected) {
                // The preview starts only if the card stays selected for 1000 ms.
                cardView.postDelayed(previewRunnable, 1000)
            } else {
                viewHolder.stopPreview()
            }
        }
    }

    /**
     * Has no members; setSelected casts whatever listener is set to CardSelectionCallback.
     */
    interface CardSelectedListener
}
