/*
 * Shows a locked asset's placeholder, either as an image loaded with Coil or as a text label,
 * stacked in one frame. Setting placeholder decides which child is visible. Null clears both
 * children and leaves both visible.
 */
package app.tv.cards

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import br.darkflix.darkflixplus.tv.R
import eu.obvano.data.model.LockedAssetPlaceholder
import eu.obvano.data.model.LockedAssetPlaceholderType
import coil.Coil
import coil.request.ImageRequest

class LockedAssetView(context: Context) : FrameLayout(context) {
    var placeholder: LockedAssetPlaceholder? = null
        set(value) {
            field = value
            if (value == null) {
                imageView.setImageDrawable(null)
                imageView.visibility = VISIBLE
                textView.text = null
                textView.visibility = VISIBLE
            } else {
                // A placeholder of any other type leaves both children as they were.
                when (value.type) {
                    LockedAssetPlaceholderType.Image -> {
                        // The request loads into imageView asynchronously, while the text is
                        // cleared and hidden at once.
                        val imageLoader = Coil.imageLoader(imageView.context)
                        val request = ImageRequest.Builder(imageView.context)
                        request.data(value.imageUrl)
                        request.target(imageView)
                        imageLoader.enqueue(request.build())
                        imageView.visibility = VISIBLE
                        textView.text = null
                        textView.visibility = GONE
                    }
                    LockedAssetPlaceholderType.Text -> {
                        imageView.setImageDrawable(null)
                        imageView.visibility = GONE
                        textView.text = value.text
                        textView.visibility = VISIBLE
                    }
                    else -> Unit
                }
            }
        }

    val imageView = ImageView(context)
        .apply { setScaleType(ImageView.ScaleType.CENTER_CROP) }
        .also { addView(it) }

    /**
     * Inflated against this frame so it gets frame layout params, then added after the image so it
     * draws on top of it.
     */
    val textView = (LayoutInflater.from(context).inflate(
        R.layout.text_view_error,
        this,
        false,
    ) as TextView)
        .also { addView(it) }
}
