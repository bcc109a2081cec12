package app.presenters

import android.view.View
import android.widget.TextView
import app.model.ItemAvailability
import app.tv.ContentHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import util.toImageUrl

/** Adds the value to the list of text pieces unless it is null. */
internal fun MutableList<String?>.addValue(value: String?) {
    if (value != null) add(value)
}

/** The amount as the ICU relative formatter takes it. */
internal fun Double.asNumber(): Double = this

/** Shows the text view only while it has text. */
internal fun TextView.showIfNotEmpty() {
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** The full URL of an image path, as the image server serves it. */
internal fun String.imageUrl(): String? = toImageUrl()

/** The age rating with the given id, for the rating icon of a hover card. */
internal fun ContentHolder.hoverRating(rating: Int): Flow<ItemAvailability?> = flow {
    emit(content.findWithAge(rating))
}
