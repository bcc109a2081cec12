package app.viewmodel

import app.model.rows.HomeRowModel
import app.util.AppUtilsKt
import eu.obvano.data.model.RecommendationRow

/** The row model of a recommendation row (AppUtilsKt.toHomeRowModel). */
internal fun RecommendationRow.toRowModel(): HomeRowModel = AppUtilsKt.toHomeRowModel(this)
