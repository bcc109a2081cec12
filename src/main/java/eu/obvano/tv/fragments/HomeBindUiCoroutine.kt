/*
 * Drives the home screen while its view is started by running two sibling coroutines in one
 * lifecycle scope. The first collects the rows loader state, turns each row model into a leanback
 * row and sets the progress, empty and error views, using a toast instead when rows are already on
 * screen. The second watches the Cache, MyList and Recordings sections and asks the view model to
 * refresh, passing the current selection.
 */
package eu.obvano.tv.fragments

import android.widget.Toast
import analytics.DataChangeNotifier
import analytics.LibrarySection as DataType
import analytics.Resource
import analytics.errorOrNull
import androidx.core.view.isVisible
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.lifecycle.repeatOnLifecycle
import app.model.rows.CustomListRow
import app.model.rows.HomeRowModel
import app.model.rows.SingleItemRow
import app.vod.MyListData
import br.darkflix.darkflixplus.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import utils.getErrorMessage
import androidx.lifecycle.Lifecycle

internal class HomeBindUiCoroutine(
    private val fragment: HomeFragment,
) {

    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            HomeLaunchCoroutine(fragment).invoke(this)
        }
    }

    private class HomeLaunchCoroutine(
        private val fragment: HomeFragment,
    ) {

        /**
         * Both launches share the repeatOnLifecycle scope, so they run concurrently, neither
         * blocks the other, and both are cancelled together when the view drops below STARTED.
         */
        fun invoke(scope: CoroutineScope) {
            scope.launch {
                HomeRowsCoroutine(fragment).invoke()
            }
            scope.launch {
                HomeSelectionCoroutine(fragment).invoke()
            }
        }

        private class HomeRowsCoroutine(
            private val fragment: HomeFragment,
        ) {

            suspend operator fun invoke() {
                fragment.viewModel.rowsLoader.state.collect(HomeRowsCollector(fragment))
            }

            private class HomeRowsCollector(
                private val fragment: HomeFragment,
            ) : FlowCollector<MyListData<HomeRowModel>> {

                override suspend fun emit(value: MyListData<HomeRowModel>) {
                    val state = value
                    val rowsFragment = fragment.rowsFragment
                    // The !! operators throw if a state arrives before the rows fragment has its
                    // adapter, or before it has a card presenter when a list row is built.
                    val adapter = rowsFragment.rowsAdapter!!
                    val presenter = rowsFragment.cardPresenter

                    adapter.submitList(
                        state.rows.map { row ->
                            // The second row type is shown as a single-item row
                            when (row.type.ordinal) {
                                1 -> {
                                    SingleItemRow().apply {
                                        setItem(row.items.firstOrNull())
                                    }
                                }

                                else -> {
                                    // Every other row type becomes a list row keyed by its
                                    // section, with a header holding the row id and title and its
                                    // own adapter filled with all of the row's items.
                                    CustomListRow(
                                        row.section,
                                        HeaderItem(
                                            row.id,
                                            row.title,
                                        ),
                                        ArrayObjectAdapter(presenter!!).apply {
                                            setItems(row.items, null)
                                        },
                                    )
                                }
                            }
                        },
                    ) {
                        // Passed as the trailing lambda to submitList, it hands over the raw row
                        // models rather than the built leanback rows.
                        rowsFragment.onRowsSubmitted(state.rows)
                    }

                    val binding = fragment.viewBinding
                    val hasItems = state.rows.isNotEmpty()
                    val hasData = state.rows.isNotEmpty()

                    // The full-screen progress, empty and error views apply only when there are no
                    // rows. For example, a Failure with three rows shows no error text and raises
                    // the toast below instead.
                    binding.progressBar.isVisible = !hasData && state.resource is Resource.Loading
                    binding.textViewNoData.isVisible = !hasData && state.resource is Resource.Success

                    val message = if (!hasData && state.resource is Resource.Failure) {
                        state.resource.errorOrNull?.getErrorMessage(fragment.requireContext(), false)
                            ?: fragment.resources.getString(R.string.message_something_went_wrong)
                    } else {
                        null
                    }

                    binding.textViewError.text = message
                    // A null message clears the text, which hides the error view for every state
                    // that is not an empty Failure.
                    binding.textViewError.isVisible = binding.textViewError.text.isNotEmpty()

                    fragment.updateTopIndicator()
                    fragment.updateBottomIndicator()

                    fun showStateToastIfNeeded() {
                        // This is the reverse of the error-text condition: it runs only for a
                        // Failure while rows are present, and uses the same message with the
                        // generic string as fallback.
                        if (!hasItems || state.resource !is Resource.Failure) return
                        val message = state.resource.errorOrNull?.getErrorMessage(fragment.requireContext(), false)
                            ?: fragment.resources.getString(R.string.message_something_went_wrong)
                        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                    }

                    showStateToastIfNeeded()
                }
            }
        }

        private class HomeSelectionCoroutine(
            private val fragment: HomeFragment,
        ) {

            suspend operator fun invoke() {
                // Any change in one of the three sections triggers a refresh. The emitted value is
                // Unit, so only the fact that a change happened matters.
                DataChangeNotifier.changes(
                    listOf(*arrayOf(DataType.Cache, DataType.MyList, DataType.Recordings)),
                ).collect(HomeSelectionCollector(fragment))
            }

            private class HomeSelectionCollector(
                private val fragment: HomeFragment,
            ) : FlowCollector<Unit> {

                override suspend fun emit(value: Unit) {
                    // A negative selectedPosition is passed as null, so only a non-negative index
                    // reaches refreshList. For example, -1 becomes null while 4 stays 4.
                    fragment.viewModel.refreshList(
                        fragment.rowsFragment.selectedPosition.takeIf { it >= 0 },
                    )
                }
            }
        }
    }
}
