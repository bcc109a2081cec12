/*
 * Shows rows of follow-up items and counts down before starting one of them. Rows come from a
 * ContentListViewModel built from the item_id and item_type arguments; they are collected while
 * the view lives and submitted to the child RowsFragment. Selecting an item stores it as
 * pendingItem and restarts a 15-second countdown whose ticks update a label, while clicking an
 * item stores it and runs onFinish at once. onFinish sends an analytics event and starts the
 * pending HomeCardModel through the PlaybackActions passed in, or navigates to a player route. The
 * timer is cancelled in onStop.
 */
package eu.obvano.tv.fragments

import analytics.AnalyticsSource
import analytics.Screen
import android.os.Bundle
import android.os.CountDownTimer
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.tv.ui.BaseLoginFragment
import br.darkflix.darkflixplus.tv.R
import by.kirich1409.viewbindingdelegate.viewBinding
import app.tv.PlaybackActions
import app.tv.PresenterDiffAdapter
import app.tv.RowDiffCallback
import databinding.FragmentNextPlaybackItemsBinding
import di.settingsParameters
import kotlinx.coroutines.launch
import app.model.ItemType
import app.navigation.playerRoute
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.presenters.PaddedListRowPresenter
import presenters.PlaybackSettings
import app.model.rows.HomeCardModel
import app.viewmodel.ContentListViewModel
import java.util.concurrent.TimeUnit

class NextPlaybackItemsFragment
constructor(val playbackController: PlaybackActions? = null) : BaseLoginFragment() {

    private val itemId by lazy {
        // requireArguments throws when there are no arguments, and Bundle.getLong gives 0 when the
        // key is absent.
        requireArguments().getLong("item_id")
    }
    private val itemType by lazy {
        // The !! throws when item_type is missing, and valueOf throws when the string names no
        // ItemType constant.
        ItemType.valueOf(requireArguments().getString("item_type")!!)
    }
    val viewBinding by viewBinding(FragmentNextPlaybackItemsBinding::bind)
    private lateinit var rowsFragment: RowsFragment
    private val viewModel by viewModel<ContentListViewModel> {
        parametersOf(itemId, itemType)
    }
    // The item last clicked or selected in the rows, and onFinish acts on it only when it is a
    // HomeCardModel.
    private var pendingItem: Any? = null

    /** The first item selected, read and set by the shared row-selection listener (kind 3). */
    @JvmField
    var firstSelectedItem: Any? = null

    @JvmField
    val countdownTimer = CountdownTimer()

    // Runs 15000 ms in total and ticks every 1000 ms. toSeconds truncates, so a tick with 14500 ms
    // left shows 14.
    inner class CountdownTimer : CountDownTimer(15000, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            viewBinding.textViewCountDown.text = resources.getString(
                    R.string.label_next_in,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
            )
        }

        // Called by the timer when it runs out, and also called directly by the click listener to
        // start playback at once.
        override fun onFinish() {
            (pendingItem as? HomeCardModel)?.let { model ->
                when (model.itemType) {
                    ItemType.VOD -> {
                        sendContentEventWithDefaults(model.itemType, model.itemId, AnalyticsSource.VodPlayback)
                        // When playbackController is null, the elvis falls through to navigating
                        // to the player route for this VOD.
                        playbackController?.playVod(model.itemId, false)
                                ?: findNavController().navigate(playerRoute(model.itemId, ItemType.VOD))
                    }
                    ItemType.Recording -> {
                        sendContentEventWithDefaults(model.itemType, model.itemId, AnalyticsSource.RecordingPlayback)
                        playbackController?.playRecording(model.itemId, false)
                                ?: findNavController().navigate(playerRoute(model.itemId, ItemType.Recording))
                    }
                    ItemType.TV -> {
                        // A TV item with no channelId returns here, so no analytics event is sent
                        // and nothing plays.
                        val channelId = model.channelId ?: return
                        sendContentEventWithDefaults(model.itemType, model.itemId, AnalyticsSource.EventPlayback)
                        // TV items are played by channel id and preferredStart, and the fallback
                        // route uses ItemType.Channel with the channel id, not the item id.
                        playbackController?.playTvProgram(channelId, model.preferredStart)
                                ?: findNavController().navigate(playerRoute(channelId, ItemType.Channel, model.preferredStart))
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
        }
    }
    override fun getScreen(): Screen = Screen.NextPlaybackItems

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_next_playback_items, container, false)
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here stops any further tick or finish, and so any automatic playback, while
        // the fragment is stopped.
        countdownTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // rowsFragment must be resolved before the collector and the listeners below use it.
        rowsFragment = childFragmentManager.findFragmentById(R.id.rowsFragment) as RowsFragment

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
            viewModel.listState.collect { state ->
                viewBinding.progressBar.isVisible = state.isProgressBarVisible
                viewBinding.textViewError.isVisible = state.error != null
                rowsFragment.rowsAdapter.submitList(state.rows.value)
            }
        }

        rowsFragment.setOnItemViewClickedListener(OnItemViewClickedListener { _, item, _, _ ->
            countdownTimer.cancel()
            pendingItem = item
            // A click cancels any running countdown and runs onFinish directly, so the clicked
            // item starts without waiting.
            countdownTimer.onFinish()
        })
        rowsFragment.setOnItemViewSelectedListener(OnItemViewSelectedListener { _, item, _, _ ->
            countdownTimer.cancel()
            pendingItem = item
            // Each new selection restarts the full countdown. Moving focus when 10 s remain starts
            // again from 15 s with the new item pending.
            countdownTimer.start()
        })
    }

    class RowsFragment : RowsSupportFragment() {

        private val playbackSettings by inject<PlaybackSettings> { settingsParameters(null, null) }
        val rowsAdapter by lazy {
            // Built with a diffing adapter, so submitList in the parent can update rows rather
            // than replace them.
            PresenterDiffAdapter(get<PaddedListRowPresenter>(), RowDiffCallback.INSTANCE)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Set in onCreate so that the adapter is already attached before the view is created.
            adapter = rowsAdapter
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val leanbackInflater = inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.NextPlaybackItemsFragmentStyle))
            return super.onCreateView(leanbackInflater, container, savedInstanceState)
        }

        override fun onStart() {
            super.onStart()
            // Requesting focus on start puts remote navigation into the rows straight away.
            view?.requestFocus()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The spacing is applied after super.onViewCreated, once verticalGridView has been set
            // up.
            verticalGridView.verticalSpacing = resources.getDimensionPixelSize(R.dimen.rows_vertical_spacing)
        }
    }
}
