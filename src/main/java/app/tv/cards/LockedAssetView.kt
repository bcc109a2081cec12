package app.tv.cards

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import br.darkflix.darkflixplus.tv.R
import eu.obvano.data.model.LockedAssetPlaceholder
import eu.obvano.data.model.LockedAssetPlaceholderType
import i3.a_2
import s3.f_2

class LockedAssetView(context: Context) : FrameLayout(context) {
    /**
     * Null clears both views and leaves both visible. Image shows only the image and Text shows
     * only the text. Any other type leaves the views unchanged.
     */
    var placeholder: LockedAssetPlaceholder? = null
        set(value) {
            field = value
            if (value == null) {
                imageView.setImageDrawable(null)
                imageView.visibility = VISIBLE
                textView.text = null
                textView.visibility = VISIBLE
            } else {
                when (value.type) {
                    LockedAssetPlaceholderType.Image -> {
                        // The image is loaded into imageView, and any stale text is cleared and
                        // hidden.
                        val imageLoader = a_2.h(imageView.context)
                        val request = f_2.a_2(imageView.context)
                        request.c = value.imageUrl
                        request.c(imageView)
                        imageLoader.a(request.a())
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

    /**
     * The property initializer does not run the setter, so imageView and textView are never
     * touched before they exist.
     */
    val imageView = ImageView(context)
        .apply { setScaleType(ImageView.ScaleType.CENTER_CROP) }
        .also { addView(it) }

    /**
     * Inflated against this frame but not attached, so it takes its layout params from the layout
     * file, then is added explicitly.
     */
    val textView = (LayoutInflater.from(context).inflate(
        R.layout.text_view_error,
        this,
        false,
    ) as TextView)
        .also { addView(it) }
}
