/*
 * Lists the user's recordings in a child RowsFragment and reflects loading, error and empty
 * states. onViewCreated finds the child, then collects the view model's ui flow on the view
 * lifecycle, passing rows to the child and toggling the progress bar and texts. Finally it hands
 * the child to navigate with a provider for the activity's nav controller.
 */
package eu.obvano.tv.fragments

import analytics.Screen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ClassPresenterSelector
import androidx.lifecycle.lifecycleScope
import br.darkflix.darkflixplus.tv.R
import by.kirich1409.viewbindingdelegate.viewBinding
import eu.obvano.tv.databinding.FragmentRecordingsBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presenters.RecordingReportPresenter
import app.presenters.SingleItemRowPresenter
import app.model.rows.SingleItemRow
import app.tv.ui.BaseLoginFragment
import app.tv.ui.PreviewRowsFragment
import app.viewmodel.RecordingsViewModel

class RecordingsFragment : BaseLoginFragment() {

    private val viewBinding by viewBinding({ fragment: Fragment -> FragmentRecordingsBinding.bind(fragment.requireView()) })
    lateinit var rowsFragment: RowsFragment

    private val viewModel: RecordingsViewModel by viewModel()

    override fun getScreen(): Screen = Screen.Recordings

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_recordings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout must declare this RowsFragment under this id, or the cast throws.
        rowsFragment = childFragmentManager.findFragmentById(R.id.rowsFragment) as RowsFragment

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.ui.collect { state ->
                rowsFragment.update(state.rows)

                viewBinding.textViewError.text = state.error
                viewBinding.progressBar.isVisible = state.isLoading
                // Hidden while loading: rows empty with isLoading true shows only the progress
                // bar, and the text appears once loading ends with no rows.
                viewBinding.textViewNoRecordings.isVisible = !state.isLoading && state.rows.isEmpty()
            }
        }

        // The provider yields null once the fragment has no activity, and it is only evaluated
        // when called.
        navigate(rowsFragment, ownerProvider = { activity?.let { extensions.NavUtils.findActivityNavController(it) } })
    }

    class RowsFragment : PreviewRowsFragment(true) {
        /**
         * Extends the parent's selector rather than replacing it, so the parent's row types still
         * render, and SingleItemRow items get a recording report presenter.
         */
        override fun createRowsAdapter(): ClassPresenterSelector {
            return super.createRowsAdapter().apply {
                addClassPresenter(SingleItemRow::class.java, SingleItemRowPresenter(RecordingReportPresenter()))
            }
        }
    }
}
