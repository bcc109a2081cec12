package app.tv.ui

import app.model.rows.PreferenceCategoryModel
import app.tv.Revisioned
import kotlinx.coroutines.flow.FlowCollector

/** Hands the categories of each revision on to [collector]. */
class CategoryListCollector(
    private val collector: FlowCollector<List<PreferenceCategoryModel>>
) : FlowCollector<Revisioned<List<PreferenceCategoryModel>>> {

    override suspend fun emit(value: Revisioned<List<PreferenceCategoryModel>>) = collector.emit(value.value)
}
