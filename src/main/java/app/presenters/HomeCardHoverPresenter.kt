/*
 * Binds HomeCardModel items into a hover card layout showing a title, a channel logo, a
 * bullet-joined detail line, a description and an asynchronously loaded rating image. Each
 * ViewHolder is its own LifecycleOwner: binding moves it to STARTED and launches the rating load
 * in its lifecycleScope, and unbinding returns it to CREATED and cancels those jobs. The date and
 * time formats are created once in onCreateViewHolder and shared by all holders, so binding relies
 * on the framework creating a holder before binding it.
 */
package app.presenters

import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import android.os.Build
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import br.darkflix.darkflixplus.tv.R
import app.tv.ContentHolder
import app.tv.formatRelativeDate
import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.databinding.HoverCardBinding
import app.model.rows.HomeCardModel

class HomeCardHoverPresenter(
	private val viewModel: ContentHolder,
) : Presenter() {
	/**
	 * The view holder for a home card's hover state.
	 *
	 * @property binding The card layout binding.
	 */
	class ViewHolder(
		val binding: HoverCardBinding,
	) : Presenter.ViewHolder(binding.frame), LifecycleOwner {
		/**
		 * Starts at CREATED so the holder has a lifecycle before its first bind.
		 */
		val lifecycleRegistry = LifecycleRegistry(this).apply {
			currentState = Lifecycle.State.CREATED
		}

		override val lifecycle: Lifecycle
			get() = lifecycleRegistry
	}

	override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
		if (viewHolder is ViewHolder && item is HomeCardModel) {
			viewHolder.lifecycleRegistry.currentState = Lifecycle.State.STARTED
			val binding = viewHolder.binding
			binding.titleText.text = item.title
			binding.channelLogo.run {
				val logoUrl = item.channelLogo
				val url = logoUrl?.imageUrl()
				val imageLoader = context.imageLoader
				// The url is null when the model has no logo; the request is still enqueued, and
				// the view is hidden just below.
				val imageRequest = ImageRequest.Builder(context).apply {
					data(url)
				}.target(this).build()
				imageLoader.enqueue(imageRequest)
				visibility = if (logoUrl != null) View.VISIBLE else View.GONE
			}
			binding.subtitleText.let {
				val context = it.context
				val text = mutableListOf<String?>()
				val subtitle = mutableListOf<String?>()
				subtitle.addValue(item.subtitle)
				subtitle.addValue(item.episode?.let { "($it)" })
				text.addValue(subtitle.joinToString(separator = " ").takeIf { it.isNotEmpty() })
				text.addValue(item.channelName)
				// Added only when both start and end are set, e.g. "<relative date>, 20:00 to
				// 21:30" with the localized "to" label.
				text.addValue(item.start?.let { start ->
					item.end?.let { end ->
						val label = context.getString(R.string.label_to)
						String.format(
							"%s, %s %s %s",
							formatRelativeDate(context, dateFormat, start),
							timeFormat.format(start),
							label,
							timeFormat.format(end)
						)
					}
				})
				text.addValue(item.expiration?.let { expiration ->
					val label = context.resources.getString(R.string.label_expires_without_in)
					when {
						// The ICU RelativeDateTimeFormatter needs API 24; older devices use
						// DateUtils instead.
						Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
							val duration = (expiration.time - System.currentTimeMillis())
								.toDuration(DurationUnit.MILLISECONDS)
							val formatter = RelativeDateTimeFormatter.getInstance()
							// Uses the largest unit whose value reaches 1, e.g. 30 hours gives
							// 1.25 days and 90 minutes gives 1.5 hours. A past expiration gives a
							// negative duration, which falls through to the minutes branch.
							val readableTime = when {
								duration.toDouble(DurationUnit.DAYS) >= 1 -> formatter.format(
									duration.toDouble(DurationUnit.DAYS).asNumber(),
									RelativeDateTimeFormatter.Direction.NEXT,
									RelativeDateTimeFormatter.RelativeUnit.DAYS
								)

								duration.toDouble(DurationUnit.HOURS) >= 1 -> formatter.format(
									duration.toDouble(DurationUnit.HOURS).asNumber(),
									RelativeDateTimeFormatter.Direction.NEXT,
									RelativeDateTimeFormatter.RelativeUnit.HOURS
								)

								else -> formatter.format(
									duration.toDouble(DurationUnit.MINUTES).asNumber(),
									RelativeDateTimeFormatter.Direction.NEXT,
									RelativeDateTimeFormatter.RelativeUnit.MINUTES
								)
							}
							String.format(label, readableTime)
						}

						else -> {
							val now = System.currentTimeMillis()
							// abs makes a past and a future expiration the same distance apart
							// pick the same resolution, e.g. 3 hours picks hour.
							val diff = abs(expiration.time - now)
							val minute = TimeUnit.MINUTES.toMillis(1)
							val hour = TimeUnit.HOURS.toMillis(1)
							val day = TimeUnit.DAYS.toMillis(1)
							val week = TimeUnit.DAYS.toMillis(7)
							// Coarsest unit that is still smaller than the remaining time
							val resolution = when {
								diff < hour -> minute
								diff < day -> hour
								diff < week -> day
								else -> week
							}
							val humanizedDate = DateUtils
								.getRelativeTimeSpanString(
									expiration.time,
									System.currentTimeMillis(),
									resolution
								)
								.toString()
								.lowercase(Locale.getDefault())
							String.format(label, humanizedDate)
						}
					}
				})
				val duration = item.duration
				val follow = item.follow
				text.addValue(when {
					// Both values are seconds: duration 3600 and follow 900 leave 2700 s, shown as
					// "45" plus the minutes-left label; toMinutes truncates, so 2750 s also gives
					// 45.
					duration != null && duration > 0 && follow != null && follow > 0 -> {
						String.format(
							"%d %s",
							TimeUnit.SECONDS.toMinutes(duration - follow),
							context.getString(R.string.label_minutes_left)
						)
					}
					else -> null
				})
				// Entries are joined with a spaced bullet.
				it.text = text.joinToString(
					separator = " \u2022 "
				)
				it.showIfNotEmpty()
			}
			binding.descriptionText.let {
				it.text = item.description
				it.showIfNotEmpty()
			}
			binding.subtitleContainer.run {
				val hidden = (item.channelLogo == null && binding.subtitleText.visibility != View.VISIBLE)
				visibility = if (hidden) View.GONE else View.VISIBLE
			}
			binding.imageViewRating.run {
				// Hidden before the async load so a recycled holder does not keep showing the
				// previous item's rating.
				visibility = View.GONE
			}
			item.rating?.let { ratingReference ->
				viewHolder.run {
					// Collected in the holder's scope so onUnbindViewHolder can stop it before the
					// holder is reused.
					lifecycleScope.launch {
						viewModel
							.hoverRating(ratingReference.toInt())
							// A rating that fails to load is hidden
							.catch { emit(null) }
							.collect { rating ->
								binding.imageViewRating.let {
									it.load(rating?.imageUrl?.imageUrl())
									it.visibility =
										when (rating) {
											null -> View.GONE
											else -> View.VISIBLE
										}
								}
							}
					}
				}
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
		val context = parent.context
		// The isInitialized checks build each format only once per presenter, using the first
		// parent's context and the locale at that time.
		if (!this::dateFormat.isInitialized) {
			// Turns the month-and-day skeleton into the locale's preferred order.
			dateFormat = android.text.format.DateFormat
				.getBestDateTimePattern(
					Locale.getDefault(),
					"MMMMd"
				)
				.run {
					SimpleDateFormat(this, Locale.getDefault())
				}
		}
		if (!this::timeFormat.isInitialized) {
			timeFormat = android.text.format.DateFormat.getTimeFormat(context)
		}
		return ViewHolder(HoverCardBinding.inflate(LayoutInflater.from(parent.context), parent))
	}

	override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
		if (viewHolder is ViewHolder) {
			viewHolder.run {
				lifecycleRegistry.currentState = Lifecycle.State.CREATED
				// cancelChildren stops the running jobs but leaves the scope usable for the next
				// bind.
				lifecycleScope.coroutineContext.cancelChildren()
			}
		}
	}

	/**
	 * Set in onCreateViewHolder and read in onBindViewHolder.
	 */
	private lateinit var dateFormat: SimpleDateFormat

	private lateinit var timeFormat: DateFormat
}
