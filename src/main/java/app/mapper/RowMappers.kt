package app.mapper

import app.model.rows.HomeRowModel
import app.util.AppUtilsKt
import eu.obvano.data.model.RecommendationRow

/** The row model of a recommendation row (AppUtilsKt.toHomeRowModel). */
fun mapRecommendationRow(row: RecommendationRow): HomeRowModel = AppUtilsKt.toHomeRowModel(row)
