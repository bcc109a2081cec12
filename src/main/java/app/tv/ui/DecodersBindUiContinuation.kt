/*
 * Rebuilds a fragment's preference screen from the codec list view model's state while the view is
 * started, and asks that view model to refresh. Each time the view lifecycle reaches STARTED, two
 * coroutines start. One rebuilds the screen whenever the category list revision changes. The other
 * sends a single Refresh action. Both are cancelled when the view stops and start again on the
 * next start.
 */
package app.tv.ui

import androidx.lifecycle.repeatOnLifecycle
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.model.rows.PreferenceCategoryModel
import app.viewmodel.CodecListViewModel
import androidx.lifecycle.Lifecycle

/**
 * The suspend call returns only once the view lifecycle is destroyed, so the caller's coroutine
 * stays suspended for the life of the view.
 */
internal suspend fun bindDecodersUi(fragment: ViewModelBoundFragment) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                // The cast assumes the view model's state is a CodecListState. Filtering by
                // revision means an emission with the same revision as the last one leaves the
                // screen untouched.
                fragment.viewModel.value.state
                    .map { (it as CodecListViewModel.CodecListState).categoryModels }
                    .distinctUntilChangedBy { it.revision }
                    .collect(CategoryListCollector(FlowCollector<List<PreferenceCategoryModel>> { categories ->

                        fragment.preferenceScreen.let { screen ->
                            screen.removeAll()
                            // Categories and their preferences are added in list order, so the
                            // screen shows them in the same order as the model.
                            categories.forEach { model ->
                                PreferenceCategory(fragment.requireContext(), null).apply {
                                    // A literal title wins over a resource title, and a category
                                    // with neither keeps no title.
                                    model.title?.let { title = it }
                                        ?: model.titleResId?.let { setTitle(it) }
                                    // The category is attached to the screen before it gets any
                                    // children, so each child preference joins a group that
                                    // already belongs to the screen.
                                    fragment.preferenceScreen.addPreference(this)
                                }.let { category ->
                                    // Add preferences to the category
                                    model.preferenceModels.forEach { prefModel ->
                                        Preference(fragment.requireContext(), null).apply {
                                            key = prefModel.key
                                            prefModel.iconResId?.let(::setIcon)
                                            isSelectable = prefModel.isSelectable

                                            prefModel.summary?.let(::setSummary)
                                                ?: prefModel.summaryResId?.let(::setSummary)

                                            prefModel.title?.let(::setTitle)
                                                ?: prefModel.titleResId?.let(::setTitle)

                                            category.addPreference(this)
                                        }
                                    }
                                }
                            }
                        }
                    }))
            }

            // Ask the view model to refresh its state
            launch {
                // This runs on every start, so the state is refreshed each time the view becomes
                // visible again.
                fragment.viewModel.value.actions.send(CodecListViewModel.CodecListAction.Refresh)
            }
        }
    }
