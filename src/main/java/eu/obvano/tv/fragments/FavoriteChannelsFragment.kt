/*
 * Shows the favorite channels in a five-column Leanback grid, with a progress bar, an error text
 * and an empty-state text. Each start cancels and relaunches the view model's load. A collector
 * started in onViewCreated pushes every emitted resource into the grid's diff adapter and switches
 * the three status views. Clicks in the grid go to a ClickDispatcher built with 2.
 */
package eu.obvano.tv.fragments

import analytics.Resource
import analytics.Screen
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import br.darkflix.darkflixplus.tv.R
import by.kirich1409.viewbindingdelegate.viewBinding
import app.tv.ChannelDiffCallback
import app.tv.PresenterDiffAdapter
import databinding.FragmentFavoriteChannelsBinding
import eu.obvano.tv.views.ProviderTintedProgressBar
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presenters.ChannelFavoritePresenter
import app.tv.ui.BaseLoginFragment
import app.tv.ui.ClickDispatcher
import app.tv.ui.PositionSyncGridFragment
import viewmodel.PortalViewModel
import viewmodel.fetchFavoriteChannels

class FavoriteChannelsFragment : BaseLoginFragment() {
    override fun getScreen(): Screen = Screen.Channels.INSTANCE
    val viewModel: PortalViewModel by viewModel()
    private val viewBinding by viewBinding(ChannelsBindingFactory())

    /**
     * Uses the same lookup order rule as the detail binding. missingId is set before each lookup,
     * so the exception names the first absent view among progressBar, textViewError and
     * textViewNoData.
     */
    private class ChannelsBindingFactory : (Fragment) -> FragmentFavoriteChannelsBinding {
        override fun invoke(fragment: Fragment): FragmentFavoriteChannelsBinding {
            val rootView = fragment.requireView()

            // id of the view that is looked up last, reported when it is missing
            var missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProviderTintedProgressBar>(rootView, R.id.progressBar)
            if (progressBar != null) {
                missingId = R.id.textViewError
                val textViewError = ViewBindings.findChildViewById<TextView>(rootView, R.id.textViewError)
                if (textViewError != null) {
                    missingId = R.id.textViewNoData
                    val textViewNoData = ViewBindings.findChildViewById<TextView>(rootView, R.id.textViewNoData)
                    if (textViewNoData != null) {
                        // the root of the layout has to be a FrameLayout
                        rootView as FrameLayout
                        return FragmentFavoriteChannelsBinding(progressBar, textViewError, textViewNoData)
                    }
                }
            }

            throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
            )
        }
    }

    /**
     * Replaces the default grid presenter in onCreate. The ChannelFavoritePresenter draws each
     * card through a diff adapter that is created lazily and kept for the fragment's lifetime.
     */
    class GridFragment : PositionSyncGridFragment() {
        private val gridPresenter: ChannelFavoritePresenter by lazy {
            ChannelFavoritePresenter()
        }

        internal val gridAdapter by lazy {
            PresenterDiffAdapter(gridPresenter, ChannelDiffCallback.INSTANCE)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // The first argument is the focus zoom factor, and false turns off focus dimming. The
            // column count is set separately from CHANNELS_PER_ROW.
            val gridPresenter = VerticalGridPresenter(3, false)
            gridPresenter.setNumberOfColumns(CHANNELS_PER_ROW)
            gridPresenter.shadowEnabled = false

            setGridPresenter(gridPresenter)
            // Reading gridAdapter here creates it, so later submitList calls from the parent
            // update the adapter the grid displays.
            adapter = gridAdapter
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View? {
            // The cloned inflater applies the grid style to the views the base class builds,
            // without changing the activity's theme.
            val themedInflater = inflater.cloneInContext(
                ContextThemeWrapper(
                    inflater.context,
                    R.style.FavoriteChannelsGridSupportFragmentStyle,
                ),
            )

            return super.onCreateView(themedInflater, container, savedInstanceState)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            title = getString(R.string.label_favorite_channels)
        }

        companion object {
            private const val CHANNELS_PER_ROW = 5
        }
    }

    private lateinit var gridFragment: GridFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_favorite_channels, container, false)
    }

    override fun onStart() {
        super.onStart()

        // restart loading of the favorite channels
        viewModel.loadJob?.cancel()
        // Runs on the view model's dispatcher in viewModelScope. Cancelling first keeps a single
        // load running, even across quick stop and start cycles.
        viewModel.loadJob = viewModel.viewModelScope.launch(viewModel.dispatcher) {
            viewModel.fetchFavoriteChannels()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be assigned before the collector below starts, because every emission reads
        // gridFragment.
        gridFragment = childFragmentManager.findFragmentById(R.id.gridFragment) as GridFragment

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadingChannels.collect { progress ->
                // The grid shows the channels loaded so far (FavoriteChannelsBindUiCoroutine, which
                // does the same, is not in the build).
                gridFragment.gridAdapter.submitList(progress.value ?: emptyList(), null)
                // Loading shows only the progress bar and Failure shows only the error text. A
                // Success with an empty list shows the no-data text over an empty grid, and a
                // non-empty Success shows none of the three.
                with(viewBinding) {
                    progressBar.isVisible = progress is Resource.Loading<*>
                    textViewError.isVisible = progress is Resource.Failure<*>
                    textViewNoData.isVisible = progress.asSuccess()?.isEmpty() == true
                }
            }
        }

        // Set once for each new view, with the dispatcher built from 2 and this fragment.
        gridFragment.setOnItemViewClickedListener(ClickDispatcher(2, this))
    }
}
