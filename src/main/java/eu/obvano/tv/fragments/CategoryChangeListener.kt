package eu.obvano.tv.fragments

import androidx.lifecycle.lifecycleScope
import app.viewmodel.ChannelListViewModel
import kotlinx.coroutines.launch

internal class CategoryChangeListener(private val fragment: TvChannelsFragment) : TvChannelCategoriesFragment.ChannelSelectionListener {
    /** The form the channels screen builds it in; kind 1 is the category change. */
    constructor(fragment: TvChannelsFragment, kind: Int) : this(fragment)

    override fun onChannelSelected(categoryId: Long?) {
        fragment.gridFragment.keepFocus = true
        // Later periodic and reconnect refreshes reuse this id, so they request the same category.
        fragment.currentChannelId = categoryId
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewModel.actions.send(ChannelListViewModel.Action.Refresh(categoryId))
        }
        // Restart the periodic refresh (one minute)
        fragment.handler.removeCallbacks(fragment.refreshRunnable)
        // Removing first keeps only one pending refresh.
        fragment.handler.postDelayed(fragment.refreshRunnable, 60000L)
    }
}
