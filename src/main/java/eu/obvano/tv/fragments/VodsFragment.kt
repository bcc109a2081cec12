/*
 * Shows video-on-demand rows, optionally narrowed by a genre id from the arguments. Sliding
 * indicators appear at the top or bottom while an adjacent page is loading. The view model's
 * repository state supplies the loading status and the previous and next page markers, and the
 * update methods compare these with the row selected in the child RowsFragment. On resume the list
 * is refreshed from the selected row's offset within the loaded rows.
 */
package eu.obvano.tv.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import br.darkflix.darkflixplus.tv.R
import by.kirich1409.viewbindingdelegate.viewBinding
import eu.obvano.tv.databinding.FragmentVodsBinding
import eu.obvano.tv.views.LoadingMoreRowsIndicatorView
import kotlinx.coroutines.launch
import analytics.Resource
import analytics.Screen
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.vod.PagerState
import app.tv.ui.BaseLoginFragment
import app.tv.ui.FragmentItemListener
import app.tv.ui.PreviewRowsFragment
import app.tv.ui.VodsNavControllerLazy
import app.viewmodel.VodViewModel

class VodsFragment : BaseLoginFragment() {
    val genreId: Long? by lazy {
        // A missing argument reads as 0, and any non-positive id becomes null, which is what the
        // view model receives.
        requireArguments().getLong("genre_id").takeIf { it > 0 }
    }
    val viewBinding: FragmentVodsBinding by viewBinding { FragmentVodsBinding.bind(it.requireView()) }
    val viewModel: VodViewModel by viewModel { parametersOf(genreId) }

    override fun getScreen(): Screen = Screen.Vod

    lateinit var rowsFragment: RowsFragment

    fun updateLoadingNextIndicator() {
        val state = viewModel.repository.state.value as VodsState
        val shouldShow =
            state.loading is Resource.Loading<*> && state.nextPage != null && rowsFragment.selectedPosition == rowsFragment.adapter.size() - 1

        if (shouldShow) {
            viewBinding.loadingMoreIndicator.slideIn()
        } else {
            viewBinding.loadingMoreIndicator.slideOut()
        }
    }

    fun updateLoadingPreviousIndicator() {
        val state = viewModel.repository.state.value as VodsState
        // Mirrors the next-page check for the first row and the previous page.
        val shouldShow = state.loading is Resource.Loading<*> && state.previousPage != null && rowsFragment.selectedPosition == 0

        if (shouldShow) {
            viewBinding.loadingPreviousIndicator.slideIn()
        } else {
            viewBinding.loadingPreviousIndicator.slideOut()
        }
    }

    /** The next-page indicator, under the name the row-selection listener (kind 6) updates it by. */
    fun updateSelectedRow() = updateLoadingNextIndicator()

    /** The previous-page indicator, under the name the row-selection listener (kind 6) updates it by. */
    fun updateHeader() = updateLoadingPreviousIndicator()

    override fun onResume() {
        super.onResume()

        // previousPage, or 0 when absent, is used as the offset of the first loaded row. With
        // previousPage 3, row 5 refreshes from row 2, while row 1 gives -2 and passes null.
        val firstLoadedRow = (viewModel.repository.state.value as VodsState).previousPage ?: 0
        val firstVisibleRow = rowsFragment.selectedPosition
        val firstRow = (firstVisibleRow - firstLoadedRow).takeIf { it >= 0 }
        viewModel.refreshList(firstRow)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_vods, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before anything else, since the indicator methods and onResume read it.
        rowsFragment = childFragmentManager.findFragmentById(R.id.rowsFragment) as RowsFragment

        viewBinding.loadingMoreIndicator.setDirection(
            LoadingMoreRowsIndicatorView.Direction.Bottom
        )
        viewBinding.loadingPreviousIndicator.setDirection(
            LoadingMoreRowsIndicatorView.Direction.Top
        )

        viewLifecycleOwner.lifecycleScope.launch(block = VodsObserveJob(this, null))

        rowsFragment.setOnItemViewSelectedListener(FragmentItemListener(6, this))

        // The navigation controller is wrapped in VodsNavControllerLazy instead of being looked up
        // here.
        setUpRowsFragment(
            rowsFragment,
            navController = VodsNavControllerLazy(this),
        )
    }

    class RowsFragment : PreviewRowsFragment(true)
}
