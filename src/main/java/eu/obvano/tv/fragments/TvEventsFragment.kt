/*
 * Shows a one-column grid of a channel's event cards as a menu that closes itself once key presses
 * stop for a set interval. The outer fragment reads the channel and event ids from its arguments
 * and hands the event id to the child GridFragment. It then launches an observing job and, for a
 * positive channel id, a channel update job. While resumed, local broadcasts either reselect an
 * event or start the update job for another channel. GridFragment keeps the selected id and
 * exposes it through a provider that the card presenter reads, so changing the selection only
 * needs the affected cards rebound.
 */
package eu.obvano.tv.fragments

import app.tv.DurationSource
import app.tv.PresenterDiffAdapter
import app.tv.TitleDiffCallback
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.text.format.DateFormat
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ShadowOverlayHelper
import androidx.leanback.widget.VerticalGridPresenter
import androidx.recyclerview.widget.DiffUtil
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import br.darkflix.darkflixplus.tv.R
import by.kirich1409.viewbindingdelegate.viewBinding
import app.model.rows.EventCardModel
import eu.obvano.tv.databinding.FragmentTvEventsBinding
import kotlinx.coroutines.launch
import analytics.Screen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presenters.EventGridPresenter
import app.tv.ui.BaseLoginFragment
import app.tv.ui.ClickDispatcher
import app.tv.ui.FragmentItemListener
import app.tv.ui.PositionSyncGridFragment
import app.tv.ui.TvEventsChannelUpdateJob
import app.viewmodel.ChannelCardsViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.reflect.KProperty

class TvEventsFragment : BaseLoginFragment() {
    val preferences: SharedPreferences by inject()
    /**
     * Binds to the view that onCreateView already inflated, so it can only be used while that view
     * exists.
     */
    val viewBinding: FragmentTvEventsBinding by viewBinding { FragmentTvEventsBinding.bind(it.requireView()) }
    val viewModel: ChannelCardsViewModel by viewModel()

    lateinit var gridFragment: GridFragment

    /**
     * Built on first use from the default locale's best pattern for weekday, full month name and
     * day. The locale is fixed from then on.
     */
    val dateFormat by lazy {
        val datePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEE, MMMMd")
        SimpleDateFormat(datePattern, Locale.getDefault())
    }

    override fun getScreen(): Screen = Screen.PlayerEventsMenu.INSTANCE

    companion object {
        /** The delegated properties, the view binding first, as the Java listeners name them. */
        @JvmField
        val properties: Array<KProperty<Any>> = arrayOf(TvEventsFragment::viewBinding as KProperty<Any>)

        /**
         * Refers to the same one-element array as properties; it is not a copy.
         */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = properties
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_tv_events, container, false)

    override fun onResume() {
        super.onResume()
        // Takes focus on resume so key presses reach this view tree and its key-intercept
        // listener.
        requireView().requestFocus()
        // Receivers are registered only while resumed and must stay paired with the unregister
        // calls in onPause.
        LocalBroadcastManager.getInstance(requireContext()).apply {
            registerReceiver(channelChangedReceiver, IntentFilter("notification.channel_changed"))
            registerReceiver(eventChangedReceiver, IntentFilter("notification.event_changed"))
        }

        // Marks that this menu has been opened; the flag is written again on every resume.
        preferences.edit().putBoolean("tv_events_opened", true).apply()
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).apply {
            unregisterReceiver(channelChangedReceiver)
            unregisterReceiver(eventChangedReceiver)
        }

        // Cancels any pending auto-hide, so popBackStack does not run after the fragment has
        // paused.
        requireView().removeCallbacks(hideRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getLong gives 0 for a missing key, which the channelId > 0 check below treats as
        // no channel.
        val channelId = requireArguments().getLong("channel_id")
        val eventId = requireArguments().getLong("event_id")

        gridFragment = childFragmentManager.findFragmentById(R.id.gridFragment) as GridFragment
        // Selecting before any cards are loaded still stores the id; the presenter reads it when
        // the cards are bound later.
        gridFragment.selectEvent(eventId)

        viewLifecycleOwner.lifecycleScope.launch(block = TvEventsObserveJob(this, null))

        gridFragment.setOnItemViewClickedListener(ClickDispatcher(11, this))
        gridFragment.setOnItemViewSelectedListener(FragmentItemListener(5, this))

        viewBinding.root.setOnKeyInterceptListener(::onKeyDown)

        if (channelId > 0) {
            viewLifecycleOwner.lifecycleScope.launch(block = TvEventsChannelUpdateJob(this, channelId, null))
        }
    }

    /**
     * Restarts the auto-hide countdown on every key. Removing the pending runnable first keeps
     * only one queued, so the menu pops hideIntervalMs after the last key. The countdown only
     * begins with the first key press, and returning false leaves the key unconsumed.
     */
    private fun onKeyDown(event: KeyEvent): Boolean {
        view?.removeCallbacks(hideRunnable)
        view?.postDelayed(hideRunnable, hideIntervalMs)
        return false
    }

    val eventChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "notification.event_changed") {
                // A missing extra gives 0; the previously selected card is still rebound.
                val eventId = intent.getLongExtra("eventId", 0)
                gridFragment.selectEvent(eventId)
            }
        }
    }

    val channelChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "notification.channel_changed") {
                // Set before the job is launched, so the flag is already true when the job runs.
                gridFragment.removePreviewWindow = true
                val channelId = intent.getLongExtra("channelId", 0)
                // Runs in the view lifecycle scope, so the job is cancelled with the view; the
                // receiver is only registered while resumed, when that owner exists.
                viewLifecycleOwner.lifecycleScope.launch(
                    block = TvEventsChannelUpdateJob(this@TvEventsFragment, channelId, null),
                )
            }
        }
    }

    val hideRunnable = Runnable {
        // Closes this menu by popping it off the navigation back stack.
        findNavController().popBackStack()
    }

    val hideIntervalMs by lazy {
        // Read from resources on first use, which needs the fragment to be attached to a context.
        resources.getInteger(R.integer.player_side_menus_auto_hide_interval_ms).toLong()
    }

    class GridFragment : PositionSyncGridFragment() {
        /**
         * Null until selectEvent is first called; the presenter reads it through
         * itemTimestampProvider.
         */
        @JvmField var selectedEventId: Long? = null

        /** Set while the selected event still has to be scrolled to (EventsGridScrollTask clears it). */
        @JvmField var autoScroll: Boolean = true

        /** What the event grid's presenter reads the selected event from. */
        interface SelectedEventIdProvider : DurationSource

        /**
         * Returns the field's current value on each call, so a rebind after selectEvent sees the
         * new id.
         */
        private val itemTimestampProvider = object : SelectedEventIdProvider {
            override fun getTimestamp() = selectedEventId
        }

        private val listAdapterProvider by lazy { EventGridPresenter(itemTimestampProvider) }
        val gridAdapter: PresenterDiffAdapter<EventCardModel> by lazy {
            // Lazy, so one adapter is created on first use in onCreate and shared by selectEvent.
            PresenterDiffAdapter(listAdapterProvider, TitleDiffCallback.INSTANCE as DiffUtil.ItemCallback<EventCardModel>)
        }
        var removePreviewWindow = true

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val presenter = object : VerticalGridPresenter() {
                override fun createShadowOverlayOptions(): ShadowOverlayHelper.Options =
                    ShadowOverlayHelper.Options().roundedCornerRadius(
                        resources.getDimensionPixelSize(R.dimen.card_corner_radius),
                    )
            }
            // A single column turns the grid into a vertical list of cards whose shadow corners
            // use card_corner_radius.
            presenter.numberOfColumns = 1
            gridPresenter = presenter
            adapter = gridAdapter
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View? {
            // Use fragment theme
            val cloned = inflater.cloneInContext(
                ContextThemeWrapper(
                    inflater.context,
                    R.style.TvChannelsFragmentStyle,
                ),
            )
            // The cloned inflater gives the grid's views TvChannelsFragmentStyle instead of the
            // host's theme.
            return super.onCreateView(cloned, container, savedInstanceState)
        }

        fun selectEvent(eventId: Long?) {
            // Rebind the previously and the newly selected event cards
            val previousIndex = gridAdapter.items.indexOfFirst { it.id == selectedEventId }
            selectedEventId = eventId
            val selectedIndex = gridAdapter.items.indexOfFirst { it.id == selectedEventId }
            if (previousIndex >= 0) {
                gridAdapter.notifyItemsChanged(previousIndex, 1)
            }
            if (selectedIndex >= 0) {
                gridAdapter.notifyItemsChanged(selectedIndex, 1)
            }
        }

        companion object {
            /** The static the scroll task reads (EventsGridScrollTask); it holds no state. */
            @JvmField
            val defaultValue: Int = 0
        }
    }
}
