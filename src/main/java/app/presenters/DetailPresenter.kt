/*
 * Renders a DetailContentState into a NowPlayingDetailView for a Leanback list. onCreateViewHolder
 * builds the shared date and time formats once, then creates a new detail view. onBindViewHolder
 * fills the buttons, logos, poster, rating and text lines from the state. Button clicks read the
 * mutable actionHandler only when they fire, so a handler set after binding still receives them.
 * The poster container is sized from the image's aspect ratio, and the date and subtitle lines are
 * built by collecting the pieces that are present and joining them with a bullet.
 */
package app.presenters

import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.updateLayoutParams
import androidx.leanback.widget.Presenter
import app.tv.ActionHandler
import app.tv.DetailContentState
import app.tv.RelativeDateFormatter
import app.tv.cards.NowPlayingDetailView
import app.util.addIfNotNull
import app.util.toImageUrl
import app.util.updateVisibility
import br.darkflix.darkflixplus.tv.R
import coil.load
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class DetailPresenter : Presenter() {

    /**
     * Set in the first onCreateViewHolder and reused by every later holder. onBindViewHolder reads
     * it, so binding before any holder has been created fails on the uninitialized lateinit.
     */
    lateinit var dateFormat: SimpleDateFormat
    lateinit var timeFormat: DateFormat
    @JvmField
    var actionHandler: ActionHandler? = null

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        if (!::dateFormat.isInitialized) {
            // The skeleton asks for a month name and a day, and getBestDateTimePattern orders and
            // punctuates those fields for the default locale.
            val pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMMd")
            dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        }
        if (!::timeFormat.isInitialized) {
            // Follows the device's 12/24-hour setting, which is why this one needs the context and
            // dateFormat does not.
            timeFormat = android.text.format.DateFormat.getTimeFormat(context)
        }
        val detailView = NowPlayingDetailView(parent.context)
        return DetailViewHolder(detailView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Other holder or item types are skipped silently, so the view keeps whatever it showed
        // before.
        if (viewHolder !is DetailViewHolder || item !is DetailContentState) {
            return
        }
        val binding = viewHolder.cardView.binding
        binding.myListButton.setState(item.myListButtonState)

        binding.categoryButton.apply {
            // Falls back to a generic label when there is no name. Visibility depends only on
            // categoryId, so a name without an id stays hidden.
            text = item.categoryName ?: resources.getString(R.string.label_go_to_category_detail)
            isGone = item.categoryId == null
            setOnClickListener { actionHandler?.onGoToCategoryClick() }
        }

        binding.buttonPlayFromBeginning.apply {
            isGone = !item.isPlayButtonEnabled
            setOnClickListener { actionHandler?.onPlayFromBeginningClick() }
        }

        binding.recordButton.apply {
            setState(item.recordingButtonState)
            isGone = !item.isRecordingButtonVisible
            // Each button handler receives the button itself, so the handler can change that
            // button's state.
            setOnClickListener {
                actionHandler?.onRecordClick(binding.recordButton)
            }
        }
        binding.myListButton.setOnClickListener {
            actionHandler?.onMyListClick(binding.myListButton)
        }

        binding.imageViewImdb.isGone = item.imdbRating == null
        binding.imageViewChannelLogo.apply {
            load(item.channelLogo?.toImageUrl())
            // A blank logo value is still passed to load, and only this visibility check hides it.
            isGone = item.channelLogo.isNullOrBlank()
        }

        item.image.let { bitmapPair ->
            val cardWidth = bitmapPair?.imageWidth?.toFloat()
            val cardHeight = bitmapPair?.imageHeight?.toFloat()
            val imageView = binding.imageViewPoster
            val containerWidth: Int
            val containerHeight: Int
            // Scaled sizing is used only when both sides are known and the height is positive,
            // which keeps the division below from dividing by zero.
            if (cardWidth != null && cardHeight != null && cardHeight > 0) {
                imageView.adjustViewBounds = false
                imageView.layoutParams = imageView.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                // The longer side of the poster takes the full poster size, the other one follows the aspect ratio
                val aspectRatio = cardWidth.div(cardHeight)
                val posterSize = binding.imageContainer.resources
                    .getDimensionPixelSize(R.dimen.detail_poster_size)

                // For a 600x900 image the ratio is 0.667, so with a posterSize of 300 px the
                // container becomes 200x300. A 1920x1080 image (ratio 1.778) gives 300x169, and a
                // square image gives 300x300.
                if (aspectRatio < 1) {
                    containerWidth = posterSize.times(aspectRatio).roundToInt()
                    containerHeight = posterSize
                } else {
                    containerWidth = posterSize
                    containerHeight = if (aspectRatio > 1) posterSize.div(aspectRatio).roundToInt() else posterSize
                }
            } else {
                // Without known dimensions, both the image view and its container wrap content,
                // and adjustViewBounds lets the drawable's own ratio set the size.
                imageView.adjustViewBounds = true
                imageView.layoutParams = imageView.layoutParams.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                containerWidth = ViewGroup.LayoutParams.WRAP_CONTENT
                containerHeight = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.imageContainer.apply {
                updateLayoutParams<ViewGroup.LayoutParams> {
                    width = containerWidth
                    height = containerHeight
                }
            }
            // A path suffix is appended to the image base before loading. The placeholder shows
            // while the request runs.
            binding.imageViewPoster.load(item.image?.image?.let { "$it/720" }) {
                placeholder(R.drawable.ic_advert_placeholder)
            }
            binding.imageViewImdb.isGone = item.imdbRating == null
            binding.imageViewRating.load(item.rating?.toImageUrl())
            binding.imageViewRating.isGone = item.rating == null

        }
        // Builds "date time • duration", dropping any null piece. If both pieces are null, the
        // result is an empty string.
        binding.textViewDate.text = ArrayList<String>().apply {
            // First piece of information - date
            val context = binding.textViewDate.context
            addIfNotNull(this, item.start?.let {
                // Joins the relative-date text from RelativeDateFormatter to the clock time, using
                // the two shared formats.
                String.format(
                    "%s %s",
                    RelativeDateFormatter.formatRelativeDate(
                        context,
                        dateFormat,
                        it
                    ), timeFormat.format(it)
                )
            })
            addIfNotNull(this, item.duration?.let {
                // Duration is in milliseconds and truncated to whole minutes, so 5,430,000 ms
                // gives 90 followed by the minutes abbreviation.
                String.format(
                    "%d%s",
                    TimeUnit.MILLISECONDS.toMinutes(it.toLong()),
                    context.getString(R.string.label_minutes_abbreviated)
                )
            })
        }.joinToString(" • ")
        binding.textViewDate.updateVisibility()
        binding.description.text = item.desc
        // Formats with one decimal in the default locale, so 7.46 becomes "7.5/10" and the
        // separator may be a comma.
        binding.textViewImdb.text = item.imdbRating?.let { String.format("%.1f/10", it) }
        binding.textViewImdb.updateVisibility()
        // Subtitle and episode are joined with a space into the first piece, which is dropped when
        // that join is empty. Genres, origin and released follow, separated by bullets. For
        // example, subtitle "Pilot" with episode "S1E1" gives "Pilot (S1E1)".
        binding.textViewSubtitle.text = ArrayList<String>().apply {
            addIfNotNull(this,
                ArrayList<String>().apply {
                    addIfNotNull(this, item.subtitle)
                    addIfNotNull(this, item.episode?.let { episode ->
                        if (!episode.all(Char::isWhitespace)) {
                            String.format("(%s)", episode)
                        } else
                            null
                    })
                }.joinToString(separator = " ").takeIf { it.isNotEmpty() })
            addIfNotNull(this, item.genres)
            addIfNotNull(this, item.origin)
            addIfNotNull(this, item.released)
        }.joinToString(" • ")
        binding.textViewSubtitle.updateVisibility()
        binding.title.text = item.title
    }

    /**
     * Does nothing, so an unbind leaves the last bound content and click listeners in place.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }

    class DetailViewHolder(val cardView: NowPlayingDetailView) : ViewHolder(cardView) {
        init {
            // Runs once per holder, and no bind step makes the buy button visible again.
            cardView.binding.buttonBuy.isGone = true
        }
    }
}
