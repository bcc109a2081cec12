/*
 * Lets the user pick a profile from one horizontal row shown by a child RowsFragment.
 * onViewCreated finds that child, collects the view model's state into its adapter, error text and
 * progress bar, and then asks the view model to load profiles. Clicks are handed to a
 * ClickDispatcher. When the screen is opened without the dismissable flag, the back button closes
 * the whole activity.
 */
package eu.obvano.tv.fragments

import app.tv.PresenterDiffAdapter
import app.tv.ProfileDiffCallback
import analytics.Screen
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ListRow
import androidx.lifecycle.lifecycleScope
import br.darkflix.darkflixplus.tv.R
import by.kirich1409.viewbindingdelegate.viewBinding
import eu.obvano.tv.databinding.FragmentProfileSelectionBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presenters.ProfilePresenter2
import app.tv.ui.BaseLoginFragment
import app.viewmodel.ProfileListViewModel
import app.tv.ui.ClickDispatcher
import app.util.getErrorMessage
import kotlinx.coroutines.flow.map

class ProfileSelectionFragment : BaseLoginFragment() {

    private val viewBinding by viewBinding({ fragment: Fragment -> FragmentProfileSelectionBinding.bind(fragment.requireView()) })
    lateinit var rowsFragment: RowsFragment

    private val viewModel: ProfileListViewModel by viewModel()

    override fun getScreen(): Screen = Screen.ProfileSelection.INSTANCE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_profile_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rowsFragment = childFragmentManager.findFragmentById(R.id.rowsFragment) as RowsFragment

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission is cast to ProfileListState; any other state type throws and ends this
            // collector.
            viewModel.state.map { it as ProfileListViewModel.ProfileListState }.collect { state ->
                rowsFragment.profilesAdapter.setItems(state.profiles.value)

                // A null error gives null text, which clears the message.
                viewBinding.textViewError.text = state.error?.getErrorMessage(requireContext(), false)
                viewBinding.progressBar.isVisible = state.isProgressBarVisible
            }
        }
        // The profiles are loaded once the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            // The collect above suspends for as long as the flow runs, so the load request is sent
            // from its own coroutine.
            viewModel.actions.send(ProfileListViewModel.ProfileAction.LoadProfiles.INSTANCE)
        }

        // A new dispatcher is built per click, and only the clicked item is passed on.
        rowsFragment.setOnItemViewClickedListener { _, item, _, _ ->
            ClickDispatcher(9, this).onItemClicked(null, item, null, null)
        }

        // Without a dismissable flag, back leaves the app instead of this screen
        if (!requireArguments().getBoolean("is_dismissable")) {
            // requireArguments() throws if the fragment has no arguments bundle. The callback is
            // bound to viewLifecycleOwner, so it is removed with the view.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                requireActivity().finish()
            }
        }
    }

    class RowsFragment : RowsSupportFragment() {

        companion object {
            /** The row the profiles sit in (the only one); read by ActionRunnable when it focuses the list. */
            const val INITIAL_ROW = 0
        }

        /**
         * Lazy, so the parent's collector and the row built below share this instance.
         */
        val profilesAdapter by lazy {
            PresenterDiffAdapter(ProfilePresenter2(), ProfileDiffCallback.INSTANCE)
        }

        /**
         * Holds exactly one ListRow wrapping profilesAdapter, so profile updates appear without
         * changing the rows.
         */
        private val rowsAdapter by lazy {
            ArrayObjectAdapter(ProfileRowPresenter(this)).apply {
                // A null diff callback makes setItems replace the contents outright.
                setItems(listOf(ListRow(profilesAdapter)), null)
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setAdapter(rowsAdapter)
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val contextThemeWrapper = ContextThemeWrapper(inflater.context, R.style.RowsFragmentStyle)
            return super.onCreateView(inflater.cloneInContext(contextThemeWrapper), container, savedInstanceState)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // NO_EDGE keeps the focused row at the offset below even at either end of the list.
            verticalGridView.setWindowAlignment(BaseGridView.WINDOW_ALIGN_NO_EDGE)
            // The aligned row sits at 55% of the grid's height, just below the middle.
            verticalGridView.setWindowAlignmentOffsetPercent(55f)
        }
    }
}
