/*
 * Shows a hover card with the current event of a channel in a leanback row. Binding starts a
 * coroutine in the holder's own lifecycle scope. That coroutine collects the channel's current
 * event and fills in the title, description, elapsed-time progress and subtitle. It then starts a
 * second coroutine that loads the rating image. Unbinding cancels these coroutines. All cards
 * share the date and time formats, which are built when the first holder is created.
 */
package app.presenters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import app.databinding.HoverCardHomeChannelBinding
import app.model.rows.HomeCardModel
import app.tv.ContentHolder
import app.tv.RelativeDateFormatter
import app.tv.UiStateHolder
import app.util.refreshText
import app.util.toImageUrl
import br.darkflix.darkflixplus.tv.R
import coil.load
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class HomeCardModelChannelHoverPresenter(
        private val channelRepository: UiStateHolder,
        private val eventRepository: ContentHolder
) : Presenter() {

	private lateinit var dateFormat: SimpleDateFormat
	private lateinit var timeFormat: DateFormat

	/**
	 * Each holder is its own LifecycleOwner, so it has a coroutine scope tied to the holder and
	 * not to the screen. The registry starts in CREATED, so lifecycleScope is usable at once.
	 */
	class ViewHolder(val binding: HoverCardHomeChannelBinding) : Presenter.ViewHolder(binding.root), LifecycleOwner {
		val lifecycleRegistry = LifecycleRegistry(this).apply {
			currentState = Lifecycle.State.CREATED
		}

		override val lifecycle: Lifecycle get() {
			return lifecycleRegistry
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
		val context = parent.context

		// Both formats are built once from the first parent's locale and context, then reused for
		// every later card.
		if (!::dateFormat.isInitialized) {
			val formatString = android.text.format.DateFormat
				.getBestDateTimePattern(Locale.getDefault(), "MMMMd")
			dateFormat = SimpleDateFormat(formatString, Locale.getDefault())
		}

		if (!::timeFormat.isInitialized) {
			timeFormat = android.text.format.DateFormat.getTimeFormat(context)
		}

		return ViewHolder(HoverCardHomeChannelBinding.bind(
			LayoutInflater.from(parent.context).inflate(R.layout.hover_card_home_channel, parent, false)))
	}

	override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
		// Holders of another class, items of another type and items without a channel id are
		// ignored.
		if (viewHolder !is ViewHolder || item !is HomeCardModel || item.channelId == null) return

		viewHolder.lifecycleRegistry.currentState = Lifecycle.State.STARTED
		val binding = viewHolder.binding
		val id = item.channelId!!
		viewHolder.lifecycleScope.launch {
			channelRepository.currentEvent(id, Date())
				.catch { emit(null) }
				.collect {
					// A null value means there is no current event, or the flow failed, since
					// catch emits null. All event views are cleared.
					if (it == null) {
						binding.imageViewRating.visibility = View.GONE
						binding.progressBarEventProgress.visibility = View.GONE
						binding.textViewDescription.text = null
						binding.textViewTitle.text = null
						binding.textViewSubtitle.text = null
					} else {
						// INVISIBLE keeps the rating's space in the layout until the rating lookup
						// below decides whether to show or hide it.
						binding.imageViewRating.visibility = View.INVISIBLE

						// Share of the event's duration that has already passed
						val remainingProgress = (it.end.time - System.currentTimeMillis()).toDouble()
						// For example, an event from 10:00 to 11:00 viewed at 10:15 has 45 of 60
						// minutes left, so progress is (1 - 0.75) * 100 = 25.
						val totalProgress = it.end.time - it.start.time
						binding.progressBarEventProgress.progress = ((1 - remainingProgress / totalProgress) * 100).roundToInt()
						binding.progressBarEventProgress.visibility = View.VISIBLE

						binding.textViewDescription.text = it.description
						binding.textViewTitle.text = it.title

						val context = binding.root.context
						val subtitleFragments = mutableListOf<String?>()

						val subtitleTitleFragment = mutableListOf<String?>()
						subtitleTitleFragment.addAll(it.categories)
						it.episode?.also {
							subtitleTitleFragment.add("($it)")
						}
						// For example, categories News and Sport with an episode value E3 give
						// "News Sport (E3)". An empty join adds no fragment.
						subtitleTitleFragment.joinToString(separator = " ").takeIf { it.isNotEmpty() }?.let(subtitleFragments::add)

						// This adds the relative start date and then the start and end times,
						// joined by the localized "to" label.
						subtitleFragments.add(
							String.format(
								"%s, %s %s %s",
								RelativeDateFormatter.formatRelativeDate(context, dateFormat, it.start),
								timeFormat.format(it.start),
								context.getString(R.string.label_to),
								timeFormat.format(it.end)
							)
						)

						// The fragments are joined with a bullet, so there is no leading bullet
						// when the category fragment is missing.
						binding.textViewSubtitle.text = subtitleFragments.joinToString(separator = " \u2022 ")
						binding.textViewSubtitle.refreshText()

						if (it.channelId != null) {
							// The rating lookup runs in the same scope, so unbinding cancels it
							// too. A null rating or a failed lookup hides the image.
							viewHolder.lifecycleScope.launch {
								eventRepository.channelRating(it.rating)
									.catch { emit(null) }
									.collect { rating ->
										binding.imageViewRating.load(
											rating?.url?.toImageUrl()
										)

										binding.imageViewRating.visibility = if (rating == null) View.GONE else View.VISIBLE
									}
							}
						}
					}
				}
		}
	}

	/**
	 * Cancelling the scope's children stops both collections. Without this, a recycled holder
	 * could still receive updates for its previous item.
	 */
	override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
		if (viewHolder !is ViewHolder) return

		viewHolder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
		viewHolder.lifecycleScope.coroutineContext.cancelChildren()
	}
}
