package app.viewmodel

import android.media.MediaCodecInfo
import app.model.AbstractModel
import app.model.rows.PreferenceCategoryModel
import app.model.rows.PreferenceModel
import kotlinx.coroutines.flow.FlowCollector

// What DecoderListCoroutine calls while it builds the codec list.

/** A codec as a preference row: its name, with its supported types one per line below it. */
internal fun MediaCodecInfo.toCodecModel(): PreferenceModel =
    PreferenceModel(null, null, supportedTypes.joinToString("\n"), name, null, 175)

/** A category of rows under a title string resource. */
internal fun PreferenceCategoryModel(preferences: List<AbstractModel>, titleId: Int): PreferenceCategoryModel =
    PreferenceCategoryModel(ArrayList(preferences), titleId)

/** Lets a collector passed in as a parameter be called like a function: emit(value). */
internal suspend operator fun <T> FlowCollector<T>.invoke(value: T) = emit(value)
