/*
 * Shows a side panel of TV channels next to a collapsible categories menu, both hosted as child
 * fragments found by id in the layout. The view model's state flow drives the panel: each state
 * sets the progress indicator, a message, whether the focused view is enabled, and the grid's
 * channel list. The selected channel comes from the fragment arguments and from local broadcasts,
 * and GridFragment.setSelectedChannel rebinds only the rows it affects. While resumed, the
 * fragment requests a refresh every 60 seconds on the main thread and listens for network changes;
 * onPause undoes each registration that onResume makes. Click, key and focus listeners are built
 * with this fragment, and the companion and @JvmField members expose its state to them.
 */
package eu.obvano.tv.fragments

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.leanback.widget.ShadowOverlayHelper
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import br.darkflix.darkflixplus.tv.R
import by.kirich1409.viewbindingdelegate.viewBinding
import common.DefaultDiffCallback
import common.ItemsAdapter
import app.tv.PlaybackActions
import common.SelectedIdSupplier
import analytics.NetworkMonitor
import analytics.Screen
import eu.obvano.tv.databinding.FragmentTvChannelsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch
import app.model.rows.ChannelCardModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presenters.ChannelGridPresenter
import app.tv.ui.BaseLoginFragment
import ui.BrowseFocusListener
import eu.obvano.tv.fragments.CategoryChangeListener
import app.tv.ui.ChannelCategoriesAnimatorListener
import app.tv.ui.FragmentListener
import app.tv.ui.KeyEventDispatcher
import ui.MessageHideRunnable
import app.tv.ui.PositionSyncGridFragment
import app.tv.ui.ChannelItemClickListener
import app.viewmodel.ChannelListViewModel

/**
 * The class has no no-argument constructor, so recreating it after a configuration change requires
 * a FragmentFactory that supplies playerInteractor.
 */
class TvChannelsFragment(
    @JvmField val playerInteractor: PlaybackActions
) : BaseLoginFragment() {

    /**
     * Both are set in onViewCreated from the child fragment manager; reading either one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var gridFragment: GridFragment
    lateinit var menuFragment: TvChannelCategoriesFragment
    /**
     * setMenuVisible flips this before it starts any animation, so takeFocus already sees the new
     * value.
     */
    @JvmField
    var menuVisible = false
    /**
     * Sent with every periodic refresh request; it stays null unless something assigns it.
     */
    var currentChannelId: Long? = null
    @JvmField
    var contentView: View? = null

    /** The view that last took focus, as the category click listener reads it. */
    fun getContentView(): View? = contentView

    /**
     * onResume adds menuListener to this source and onPause removes it.
     */
    private val menuEventsSource: NetworkMonitor by inject()

    private val preferences: SharedPreferences by inject()

    /**
     * The delegate binds against the fragment's view, so it can only be used while that view
     * exists, from onViewCreated on.
     */
    private val viewBinding by viewBinding(FragmentTvChannelsBinding::bind)

    val viewModel: ChannelListViewModel by viewModel()

    /**
     * Uses the main looper, so refreshRunnable runs on the UI thread, where viewLifecycleOwner may
     * be read.
     */
    val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * onPause removes any pending post of this runnable from the root view.
     */
    val hideMenuRunnable = MessageHideRunnable(this, 1)

    /**
     * Read from resources on first access, which needs the fragment to be attached to a context.
     */
    val autoHideIntervalMs: Long by lazy {
        resources.getInteger(R.integer.player_side_menus_auto_hide_interval_ms).toLong()
    }

    override fun getScreen(): Screen = Screen.PlayerChannelsMenu.INSTANCE

    private val channelChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action == "notification.channel_changed") {
                // A missing extra reads as 0. That matches no row unless some channel has id 0, so
                // the call then only clears the previous selection.
                val channelId = intent.getLongExtra("channelId", 0L)
                // gridFragment is set by now, because the receiver is registered in onResume,
                // which runs after onViewCreated.
                gridFragment.setSelectedChannel(channelId)
            }
        }
    }

    val refreshRunnable = object : Runnable {
        override fun run() {
            // send is a suspending call on the view model's action channel, so it runs in a
            // coroutine tied to the view lifecycle.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.action.send(ChannelListViewModel.Action.Refresh(currentChannelId))
            }
            // Reposts itself, so a refresh is requested every 60 seconds until onPause removes the
            // callback; the first request comes 60 seconds after onResume.
            handler.postDelayed(this, 60_000)
        }
    }

    private val menuListener = object : NetworkMonitor.NetworkMonitorListener {
        override fun onEthernetChanged() {
            viewLifecycleOwner.lifecycleScope.launch {
                // Only Ethernet changes reach the root view; Wi-Fi and connection-availability
                // changes are ignored.
                viewBinding.root.onVisibleInteraction()
            }
        }

        override fun onWifiChanged() {}

        override fun onConnectionChanged(isAvailable: Boolean) {}
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_tv_channels, container, false)

    override fun onResume() {
        super.onResume()
        requireView().requestFocus()
        // This registration is paired with the unregister in onPause, so broadcasts move the
        // selection only while the fragment is resumed.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(channelChangedReceiver, IntentFilter("notification.channel_changed"))
        handler.postDelayed(refreshRunnable, 60_000)
        menuEventsSource.addListener(menuListener)
        // The flag is written on every resume, not only the first.
        preferences.edit {
            putBoolean("tv_channels_opened", true)
        }
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(channelChangedReceiver)
        requireView().removeCallbacks(hideMenuRunnable)
        menuEventsSource.removeListener(menuListener)
        handler.removeCallbacks(refreshRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        gridFragment = childFragmentManager.findFragmentById(R.id.gridFragment) as GridFragment
        // requireArguments throws when no arguments were set, and a missing "channel_id" reads as
        // 0. The grid may still be empty here, so only the id is stored, and the matching row
        // picks it up once the list arrives.
        gridFragment.setSelectedChannel(requireArguments().getLong("channel_id"))
        menuFragment = childFragmentManager.findFragmentById(R.id.categoriesFragment) as TvChannelCategoriesFragment
        // bindUi collects for as long as the view lifecycle scope lives, so it is launched instead
        // of awaited.
        viewLifecycleOwner.lifecycleScope.launch {
            bindUi()
        }
        gridFragment.setOnItemViewClickedListener(ChannelItemClickListener(this@TvChannelsFragment, 0))
        menuFragment.categoriesGridFragment.clickHandler.onItemClick =
            ChannelItemClickListener(this@TvChannelsFragment)
        menuFragment.categoriesGridFragment.onChannelSelected = CategoryChangeListener(this@TvChannelsFragment, 1)
        viewBinding.root.setOnKeyInterceptListener(KeyEventDispatcher(this@TvChannelsFragment, 3))
        viewBinding.root.setOnChildFocusListener(BrowseFocusListener(this@TvChannelsFragment))
        viewBinding.root.setOnFocusSearchListener(FragmentListener(this@TvChannelsFragment, 6))
    }

    private suspend fun bindUi() {
        // The no-channels branch is checked before the error branch, so it wins when both flags
        // are set.
        viewModel.state.collectLatest { state ->
            viewBinding.root.progress = state.refreshing
            when {
                state.isNoChannelsTextViewVisible -> {
                    viewBinding.root.showMessage(R.string.message_subscription_expired, true)
                    // The ?. skips this step while no view has yet been recorded as the content
                    // view.
                    contentView?.isEnabled = false
                }
                state.isErrorTextViewVisible -> {
                    if (state.message != null) {
                        viewBinding.root.showMessage(state.message, false)
                    } else {
                        viewBinding.root.hideMessage()
                    }
                    contentView?.isEnabled = false
                }
                else -> {
                    viewBinding.root.hideMessage()
                    contentView?.isEnabled = true
                    // While a refresh runs, the grid keeps its previous list; the next list is
                    // applied by the first state whose refreshing is false.
                    if (!state.refreshing) {
                        gridFragment.itemsAdapter.setItems(state.channels)
                    }
                }
            }
        }
    }

    // Animates the side menu between its collapsed and expanded widths
    fun setMenuVisible(visible: Boolean) {
        // A call with the value already set does nothing, so repeated calls start no new
        // animations.
        if (menuVisible != visible) {
            menuVisible = visible
            // Hiding moves focus before the animation, and because menuVisible is already false,
            // focus goes to the content container. Showing moves focus to the menu only after the
            // animations have started.
            if (!visible) {
                takeFocus()
            }
            val menu = menuFragment
            menu.apply {
                // Cancelling stops a half-finished animation, but the new animators always start
                // from the fixed end values, not the current width. Opening takes 200 ms, closing
                // 100 ms.
                headersAnimator?.cancel()
                gridAnimator?.cancel()
                val duration = if (visible) 200L else 100L
                headersAnimator = ValueAnimator.ofInt(
                    if (visible) initialGridIndex else mainMenuWidthExpanded,
                    if (visible) mainMenuWidthExpanded else initialGridIndex
                ).apply {
                    this.duration = duration
                    addUpdateListener(ChannelCategoriesAnimatorListener(menu, 0))
                    start()
                }
                gridAnimator = ValueAnimator.ofInt(
                    if (visible) headersWidthCollapsed else headersWidthExpanded,
                    if (visible) headersWidthExpanded else headersWidthCollapsed
                ).apply {
                    this.duration = duration
                    addUpdateListener(ChannelCategoriesAnimatorListener(menu, 1))
                    start()
                }
                val categoriesGrid = categoriesGridFragment
                // After the presenter's expanded flag flips, every row from 0 to size is rebound,
                // so rows already on screen bind again with the new flag.
                if (categoriesGrid.categoryPresenter.expanded != visible) {
                    categoriesGrid.categoryPresenter.expanded = visible
                    categoriesGrid.categoriesAdapter.notifyItemRangeChanged(0, categoriesGrid.categoriesAdapter.size())
                }
                if (visible) {
                    takeFocus()
                }
            }
        }
    }

    /** The view binding, as the focus and key listeners read it. */
    val binding: FragmentTvChannelsBinding
        get() = viewBinding

    // Focus goes to the categories menu while it is shown, and to the channel grid otherwise
    fun takeFocus() {
        (if (menuVisible) viewBinding.menuContainer else viewBinding.contentContainer).requestFocus()
    }

    companion object {
        /**
         * Shows or hides the categories menu of the given fragment, as setMenuVisible.
         */
        @JvmStatic
        fun setMenuVisible(fragment: TvChannelsFragment, visible: Boolean) = fragment.setMenuVisible(visible)

        /** The delegated properties, the view binding first, as the Java listeners name them. */
        @JvmField
        val viewBindingProperties: Array<KProperty<Any>> = arrayOf(TvChannelsFragment::viewBinding as KProperty<Any>)
    }

    /**
     * A single-column channel grid. The presenter is given selectedIdSupplier, which reads
     * selectedChannelId at call time, so a selection change only needs the affected rows rebound.
     */
    class GridFragment : PositionSyncGridFragment() {
        @JvmField var selectedChannelId: Long? = null

        /**
         * What the channel grid's presenter reads the playing channel from.
         */
        interface SelectedChannelIdProvider : app.tv.ProgressSource

        private val selectedIdSupplier: SelectedIdSupplier = object : SelectedIdSupplier() {
            override fun getChannelId(): Long? = selectedChannelId
        }

        /**
         * Both are lazy, so the presenter and adapter already exist when onCreate assigns the
         * adapter and when setSelectedChannel reads the items.
         */
        private val adapterSource: ChannelGridPresenter by lazy { ChannelGridPresenter(selectedIdSupplier) }
        val itemsAdapter: ItemsAdapter<ChannelCardModel> by lazy {
            ItemsAdapter(adapterSource, DefaultDiffCallback)
        }

        @JvmField var keepFocus: Boolean = true

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The grid has one column, and its shadow overlay uses rounded corners with the
            // card_corner_radius dimension.
            setGridPresenter(object : VerticalGridPresenter() {
                override fun createShadowOverlayOptions(): ShadowOverlayHelper.Options =
                    ShadowOverlayHelper.Options()
                        .roundedCornerRadius(resources.getDimensionPixelSize(R.dimen.card_corner_radius))
            }.also {
                it.setNumberOfColumns(1)
            })
            adapter = itemsAdapter
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            // Inflates with TvChannelsFragmentStyle layered over the incoming context's theme, so
            // views inflated through this inflater use that style.
            return super.onCreateView(inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.TvChannelsFragmentStyle)), container, savedInstanceState)
        }

        // Rebinds the rows of the previously and the newly selected channel
        fun setSelectedChannel(channelId: Long?) {
            // Example: with item ids [5, 7, 9] and 5 selected, selecting 9 gives previousPosition
            // 0 and newPosition 2, so rows 0 and 2 are rebound. An id that isn't in the list gives
            // -1, and that side is skipped. With empty items, only the id is stored.
            val previousPosition = itemsAdapter.items.indexOfFirst { it.id == selectedChannelId }
            selectedChannelId = channelId
            val newPosition = itemsAdapter.items.indexOfFirst { it.id == selectedChannelId }
            if (previousPosition >= 0) {
                itemsAdapter.notifyItemRangeChanged(previousPosition, 1)
            }
            if (newPosition >= 0) {
                itemsAdapter.notifyItemRangeChanged(newPosition, 1)
            }
        }

        companion object {
            /** The static the scroll task reads (GridScrollTask); it holds no state. */
            @JvmField
            val initialPosition: Int = 0
        }
    }

}
