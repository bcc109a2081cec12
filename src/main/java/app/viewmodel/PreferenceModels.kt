package app.viewmodel

import app.model.rows.PreferenceModel

/**
 * A PreferenceModel built from named values, as the connectivity diagnostics build their rows.
 * Like the model's own defaults, the row is selectable and keeps its order last.
 */
internal fun PreferenceModel(
    iconResId: Int? = null,
    key: String? = null,
    summary: String? = null,
    title: String? = null,
    titleResId: Int? = null,
): PreferenceModel = PreferenceModel(iconResId, key, summary, title, titleResId, 2 or 8)
