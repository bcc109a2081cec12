package app.util

import app.model.rows.HomeCardModel
import app.model.rows.HomeRowModel

/**
 * The rows with every card of the row [rowId] replaced by [transform]'s result; the other rows
 * are kept as they are. A null rowId matches no row.
 */
fun List<HomeRowModel>.updateListItem(rowId: Long?, transform: (HomeCardModel) -> HomeCardModel): List<HomeRowModel> =
    map { row ->
        if (rowId == null || row.rowId != rowId) row
        else HomeRowModel(row.rowId, row.rowStyle, row.rowType, row.defaultFocus, row.title, row.cardModels.map(transform))
    }
