/*
 * Shows the purchased channels, or radios when the `channel_type` argument says so, in a
 * five-column Leanback grid, and lets the user play, favorite or reorder them. The outer fragment
 * owns a child `GridFragment`, which holds the adapter and presenter. It feeds
 * `ChannelListViewModel` by sending actions on its `actions` channel, and redraws from the `state`
 * flow it collects. While resumed, a main-thread `Handler` repeats a refresh every 60 seconds and
 * an Ethernet change also triggers one. A non-null `selectedChannelId` puts the screen into move
 * mode, where the key intercept listener turns D-pad presses into move actions and the periodic
 * refresh is held off.
 */
package eu.obvano.tv.fragments

import app.tv.ContentDiffCallback
import app.tv.PresenterDiffAdapter
import analytics.AnalyticsSource
import analytics.NetworkMonitor
import analytics.Screen
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.VerticalGridPresenter
import androidx.recyclerview.widget.DiffUtil
import androidx.lifecycle.lifecycleScope
import br.darkflix.darkflixplus.tv.R
import by.kirich1409.viewbindingdelegate.viewBinding
import eu.obvano.tv.databinding.FragmentChannelsBinding
import navigation.findMainNavController
import java.util.Date
import kotlinx.coroutines.launch
import app.model.ChannelType
import app.model.ItemType
import navigation.navigateSafely
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presenters.ChannelPresenter
import app.model.rows.ChannelCardModel
import app.tv.ui.BaseLoginFragment
import app.tv.ui.PositionSyncGridFragment
import app.navigation.playerDirections
import app.viewmodel.ChannelListViewModel

class ChannelsFragment : BaseLoginFragment() {
    override fun getScreen() = Screen.Channels.INSTANCE

    val viewBinding by viewBinding(FragmentChannelsBinding::bind)
    val viewModel by viewModel<ChannelListViewModel>()
    /**
     * Null when the argument is absent. `requireArguments` throws if the fragment has no arguments
     * at all, and `valueOf` throws `IllegalArgumentException` for a name that is not a
     * `ChannelType` constant.
     */
    val channelType: ChannelType? by lazy {
        requireArguments().getString("channel_type")?.let { ChannelType.valueOf(it) }
    }

    /**
     * Only an Ethernet change triggers work here: it reloads page 1 of this channel type. Wi-Fi
     * and connection changes are ignored. It is registered in `onResume` and removed in `onPause`,
     * so `viewLifecycleOwner` is only used while the view exists.
     */
    private val channelsListener = object : NetworkMonitor.Listener {
        override fun onWifiChanged() {}
        override fun onEthernetChanged() {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.actions.send(ChannelListViewModel.Action.Refresh(null, channelType, 1))
            }
        }
        override fun onConnectionChanged(isConnected: Boolean) {}
    }

    class GridFragment : PositionSyncGridFragment() {
        /**
         * The grid's copy of the selection. `setSelectedChannel` reads it before overwriting it,
         * to find which card was previously marked.
         */
        var selectedChannelId: Long? = null
        val channelPresenter by lazy { ChannelPresenter() }
        /**
         * The adapter is given a `DiffUtil` item callback for comparing `ChannelCardModel` items,
         * and the state collector hands it each new list through `setItems`.
         */
        val channelsAdapter by lazy { PresenterDiffAdapter<ChannelCardModel>(channelPresenter, ContentDiffCallback.INSTANCE as DiffUtil.ItemCallback<ChannelCardModel>) }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The arguments are a large zoom on focus and no focus dimmer. The five columns here
            // are what the D-pad move offsets of ±5 assume.
            gridPresenter = VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_LARGE, false).apply {
                setNumberOfColumns(5)
                shadowEnabled = false
            }
            adapter = channelsAdapter
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            // Cloning the inflater with a theme wrapper makes the grid's views inflate with
            // `ChannelsGridSupportFragmentStyle` instead of the activity theme.
            return super.onCreateView(inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.ChannelsGridSupportFragmentStyle)), container, savedInstanceState)
        }
    }

    override fun onContextItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_move -> {
            // `getLongExtra` defaults to 0, and `takeIf` turns 0 or a negative id into null, so a
            // missing id does nothing. The item is still reported as handled. Entering move mode
            // stops the periodic refresh so the list is not reloaded while the user moves a card.
            val selectedChannelId = (item.intent?.getLongExtra("channel_id", 0))?.takeIf { it > 0 }
            if (selectedChannelId != null) {
                setSelectedChannel(selectedChannelId)
                handler.removeCallbacks(refreshRunnable)
            }
            true
        }
        R.id.action_play -> {
            item.intent?.getLongExtra("channel_id", 0L)?.takeIf { it > 0L }?.let { channelId ->
                logSelectContent(ItemType.Channel, channelId, AnalyticsSource.ChannelPlayback.INSTANCE)
                activity?.let { it.findMainNavController().navigateSafely(playerDirections(channelId, ItemType.Channel)) }
            }
            true
        }
        R.id.action_add_channel_to_favorites -> {
            item.intent?.getLongExtra("channel_id", 0L)?.takeIf { it > 0L }?.let { channelId ->
                viewLifecycleOwner.lifecycleScope.launch { viewModel.actions.send(ChannelListViewModel.Action.AddToFavorites(channelId)) }
            }
            true
        }
        R.id.action_remove_channel_from_favorites -> {
            item.intent?.getLongExtra("channel_id", 0L)?.takeIf { it > 0L }?.let { channelId ->
                viewLifecycleOwner.lifecycleScope.launch { viewModel.actions.send(ChannelListViewModel.Action.RemoveFromFavorites(channelId)) }
            }
            true
        }
        R.id.action_play_from_beginning -> {
            val channelId = item.intent?.getLongExtra("channel_id", 0L)?.takeIf { it > 0L }
            // On API 33 and later the typed `getSerializableExtra` is used. Older versions use the
            // deprecated untyped call with a safe cast, so a wrong type yields null. Playback
            // starts only when both the id and the date are present.
            val date = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                item.intent?.getSerializableExtra("date", Date::class.java)
            } else {
                @Suppress("DEPRECATION") item.intent?.getSerializableExtra("date") as? Date
            }
            if (channelId != null && date != null) {
                logSelectContent(ItemType.Channel, channelId, AnalyticsSource.ChannelPlayback.INSTANCE)
                activity?.let { it.findMainNavController().navigateSafely(playerDirections(channelId, ItemType.Channel, date, true)) }
            }
            true
        }
        else -> false
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_channels, container, false)

    lateinit var gridFragment: GridFragment
    private val eventBus by inject<NetworkMonitor>()

    override fun onResume() {
        super.onResume()
        // The first refresh comes 60 s after resuming, and the runnable then reposts itself.
        // `onPause` removes it and the listener, so nothing fires while the screen is in the
        // background.
        handler.postDelayed(refreshRunnable, 60000L)
        eventBus.addListener(channelsListener)
    }

    override fun onPause() {
        super.onPause()
        eventBus.removeListener(channelsListener)
        handler.removeCallbacks(refreshRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must run before the state collector and the click listener below, since both use
        // the lateinit `gridFragment`. The cast throws if the layout's `gridFragment` is another
        // type.
        gridFragment = childFragmentManager.findFragmentById(R.id.gridFragment) as GridFragment
        viewBinding.root.setOnKeyInterceptListener(onKeyInterceptListener)
        viewBinding.textViewNoData.setText(
            if (channelType == ChannelType.Radio) R.string.label_no_radios_purchased else R.string.label_no_channels_purchased
        )

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                viewBinding.progressBar.isVisible = state.isLoading
                viewBinding.textViewError.isVisible = state.error != null
                // The empty label shows only for a finished, error-free, empty load. For example,
                // `isLoading` false, `error` null and no channels show it, while any error shows
                // the error text alone.
                viewBinding.textViewNoData.isVisible = !state.isLoading && state.error == null && state.channels.isEmpty()
                gridFragment.channelsAdapter.setItems(state.channels)
            }
        }

        // Items that are not `ChannelCardModel` are ignored.
        gridFragment.onItemViewClickedListener = OnItemViewClickedListener { _, item, _, _ ->
            val channel = item as? ChannelCardModel ?: return@OnItemViewClickedListener
            logSelectContent(ItemType.Channel, channel.channelId, AnalyticsSource.ChannelPlayback.INSTANCE)
            activity?.let { it.findMainNavController().navigateSafely(playerDirections(channel.channelId, ItemType.Channel)) }
        }
        // The split-out binding (BindUiCoroutine.kt) asks for the first load and follows the lists.
        bindUi()
    }

    /**
     * This updates the fragment's selection, the grid's selection and the presenter's selection,
     * then redraws only the affected cards. For example, if channel 42 at index 3 was marked and
     * id is 57 at index 8, positions 3 and 8 are notified. Passing null clears the selection, and
     * only the old card is redrawn.
     */
    fun setSelectedChannel(id: Long?) {
        selectedChannelId = id

        gridFragment.also {
            val oldIndex = it.channelsAdapter.items.indexOfFirst { ch -> ch.channelId == it.selectedChannelId }
            val newIndex = it.channelsAdapter.items.indexOfFirst { ch -> ch.channelId == id }
            it.selectedChannelId = id
            it.channelPresenter.selectedChannelId = id
            // Redraw the previously and the newly selected card
            if (oldIndex >= 0) {
                it.channelsAdapter.notifyItemRangeChanged(oldIndex, 1)
            }
            if (newIndex >= 0) {
                it.channelsAdapter.notifyItemRangeChanged(newIndex, 1)
            }
        }
    }

    /**
     * When non-null, the key intercept listener consumes D-pad keys and moves this channel. When
     * null, keys pass through to normal focus handling.
     */
    var selectedChannelId: Long? = null

    /**
     * Each run sends a refresh for page 1 of this channel type and schedules the next one 60 s
     * later. Callers remove it before posting again, so only one copy stays pending.
     */
    val refreshRunnable = object : Runnable {
        override fun run() {
            viewLifecycleOwner.lifecycleScope.launch { viewModel.actions.send(ChannelListViewModel.Action.Refresh(null, channelType, 1)) }
            handler.postDelayed(this, 60000L)
        }
    }

    /**
     * Created on first use and bound to the main looper, so the refresh runs on the UI thread
     * where `viewLifecycleOwner` is read.
     */
    val handler by lazy { Handler(Looper.getMainLooper()) }

    // While a channel is being moved, the D-pad shifts it within the five-column grid
    private val onKeyInterceptListener: (KeyEvent) -> Boolean = listener@{ event ->
        val channelId = selectedChannelId ?: return@listener false
        // Key-up and repeat events other than down are swallowed in move mode, so they cannot move
        // focus either.
        if (event.action != KeyEvent.ACTION_DOWN) return@listener true
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP ->
                viewLifecycleOwner.lifecycleScope.launch { viewModel.actions.send(ChannelListViewModel.Action.MoveChannel(-5, channelId)) }
            KeyEvent.KEYCODE_DPAD_LEFT ->
                viewLifecycleOwner.lifecycleScope.launch { viewModel.actions.send(ChannelListViewModel.Action.MoveChannel(-1, channelId)) }
            KeyEvent.KEYCODE_DPAD_RIGHT ->
                viewLifecycleOwner.lifecycleScope.launch { viewModel.actions.send(ChannelListViewModel.Action.MoveChannel(1, channelId)) }
            KeyEvent.KEYCODE_DPAD_DOWN ->
                viewLifecycleOwner.lifecycleScope.launch { viewModel.actions.send(ChannelListViewModel.Action.MoveChannel(5, channelId)) }
            // Enter sends `Reset` and Back sends `Refresh`. Both leave move mode and restart the
            // 60 s timer, removing any pending run first so two are never queued.
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                viewLifecycleOwner.lifecycleScope.launch { viewModel.actions.send(ChannelListViewModel.Action.Reset) }
                setSelectedChannel(null)
                handler.removeCallbacks(refreshRunnable)
                handler.postDelayed(refreshRunnable, 60000L)
            }
            KeyEvent.KEYCODE_BACK -> {
                viewLifecycleOwner.lifecycleScope.launch { viewModel.actions.send(ChannelListViewModel.Action.Refresh(null, channelType, 1)) }
                setSelectedChannel(null)
                handler.removeCallbacks(refreshRunnable)
                handler.postDelayed(refreshRunnable, 60000L)
            }
        }
        // Every key is consumed while a channel is selected, including keys not listed above.
        true
    }

    /**
     * The key listener's coroutines (KeyEventDispatcher, kind 1): each sends one action to the view
     * model, as the move-mode key handler above does.
     */
    open class SendChannelAction(
        private val fragment: ChannelsFragment,
        private val action: ChannelListViewModel.Action,
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /**
         * Called with the launching scope, which it does not use. It suspends until the action is
         * accepted by the view model's channel.
         */
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            fragment.viewModel.actions.send(action)
        }
    }

    /** Moves the selected channel up one grid row (five places back). */
    class SendChannelKeyMinusFive(fragment: ChannelsFragment, channelId: Long, completion: kotlin.coroutines.Continuation<*>?) :
        SendChannelAction(fragment, ChannelListViewModel.Action.MoveChannel(-5, channelId))

    /** Moves the selected channel one place on. */
    class SendChannelKeyPlusOne(fragment: ChannelsFragment, channelId: Long, completion: kotlin.coroutines.Continuation<*>?) :
        SendChannelAction(fragment, ChannelListViewModel.Action.MoveChannel(1, channelId))

    /** Moves the selected channel one place back. */
    class SendChannelKeyMinusOne(fragment: ChannelsFragment, channelId: Long, completion: kotlin.coroutines.Continuation<*>?) :
        SendChannelAction(fragment, ChannelListViewModel.Action.MoveChannel(-1, channelId))

    /** Moves the selected channel down one grid row (five places on). */
    class SendChannelKeyPlusFive(fragment: ChannelsFragment, channelId: Long, completion: kotlin.coroutines.Continuation<*>?) :
        SendChannelAction(fragment, ChannelListViewModel.Action.MoveChannel(5, channelId))

    /** Back: drops the move and reloads the list of this channel type. */
    class SendFavoriteRefresh(fragment: ChannelsFragment, completion: kotlin.coroutines.Continuation<*>?) :
        SendChannelAction(fragment, ChannelListViewModel.Action.Refresh(null, fragment.channelType, 1))

    /** Center: keeps the channel where it was moved. */
    class SendChannelSelectKey(fragment: ChannelsFragment, completion: kotlin.coroutines.Continuation<*>?) :
        SendChannelAction(fragment, ChannelListViewModel.Action.Reset)
}
