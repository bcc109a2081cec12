/*
 * Plays one video on a TV screen, taking the video id, title, channel name and item id from the
 * navigation arguments, and shows recommendation rows with the player controls. The outer fragment
 * builds a nested navigation graph, wires the back button and focus listener, then passes the
 * video data to the inner PlaybackFragment. While the view is started, it collects recommendation
 * rows from the view model and submits them to the inner fragment's adapter, with the controls row
 * last, then asks for a refresh for the item id. A retry scheduler posts a delayed retry when an
 * error title is shown and is cancelled when loading starts or the view is destroyed. Choosing
 * another item navigates on the main controller and removes this screen.
 */
package eu.obvano.tv.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.PlaybackControlsRow
import androidx.leanback.widget.PlaybackSeekDataProvider
import androidx.leanback.widget.Row
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import analytics.Screen
import br.darkflix.darkflixplus.tv.R
import by.kirich1409.viewbindingdelegate.viewBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import eu.obvano.tv.databinding.FragmentYoutubeBinding
import graphs.createYoutubePlayerGraph
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.model.ItemType
import navigation.findMainNavController
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.player.youtube.PlaybackFragmentGlue
import app.player.youtube.PlaybackPlayerGlue
import app.player.youtube.YouTubePlaybackController
import presenters.HomeCardModelPresenterSelector
import app.presenters.PaddedListRowPresenter
import app.navigation.playerRoute
import app.model.rows.CustomListRow
import tasks.SelectionRunnable
import timber.log.Timber
import app.tv.ui.ActionRunnable
import app.tv.ui.BaseLoginFragment
import app.tv.ui.BasePlayerFragment
import app.tv.ui.ClickDispatcher
import app.tv.ui.DestinationChangedListener
import app.tv.ui.FragmentItemListener
import app.tv.ui.FragmentListener
import app.tv.AppFragmentFactory
import utils.GoogleApisRepository
import app.tv.PlaybackActions
import app.tv.PlayerControls
import app.tv.PresenterDiffAdapter
import app.tv.RowDiffCallback
import app.viewmodel.RecommendationsViewModel
import java.util.Date

class YouTubePlayerFragment : BaseLoginFragment() {

    /**
     * Binds through requireView(), so it can only be read once onCreateView has returned a view,
     * as in onViewCreated.
     */
    private val viewBinding by viewBinding<YouTubePlayerFragment, FragmentYoutubeBinding> {
        FragmentYoutubeBinding.bind(it.requireView())
    }
    /**
     * Assigned in onViewCreated from the child fragment manager; the overlay callbacks and the
     * rows collector use it, so they depend on that step having run.
     */
    lateinit var playbackFragment: PlaybackFragment
    private var intentData: Uri? = null
    @JvmField
    var isPlayerEnabled: Boolean = true
    /**
     * Assigned near the end of onViewCreated, after the overlay presenter that uses it is
     * installed; the overlay reads it only when setTitle or setLoading runs.
     */
    internal lateinit var retryScheduler: GoogleApisRepository

    /**
     * Each argument is read once, on first use; requireArguments() throws if the fragment was
     * created without arguments.
     */
    private val youtubeId: String? by lazy { requireArguments().getString("youtube_id") }
    private val title: String? by lazy { requireArguments().getString("title") }
    /**
     * Bundle.getLong returns 0 when the key is absent, so a missing item id becomes 0.
     */
    private val itemId: Long by lazy { requireArguments().getLong("item_id") }
    private val channelName: String? by lazy { requireArguments().getString("youtube_channel_name") }

    internal lateinit var navController: NavController

    /**
     * Only the first onSeekBackward call offers the next items; every later call shows the
     * controls. The flag resets only with a new fragment instance.
     */
    @JvmField var firstPlaybackEnd: Boolean = true

    internal val viewModel by viewModel<RecommendationsViewModel>()

    private val backPressBehavior = Screen.YoutubePlayer

    val focusSearchListener = FragmentListener(this, 8)

    /**
     * Each handler navigates on the main controller to the player route for its item kind, and
     * pops this video screen inclusively so back skips it. If the fragment is detached and
     * activity is null, nothing happens.
     */
    private val itemListener: PlaybackActions = object : PlaybackActions {
        override fun playVod(vodId: Long, isSeries: Boolean) {
            activity?.let {
                it.findMainNavController().navigate(
                        playerRoute(vodId, ItemType.VOD, contentIsReadyForPlayback = isSeries),
                        navOptions {
                            // The pattern is the route template with placeholders, not a filled-in
                            // route, so it matches this screen whatever ids it was opened with.
                            popUpTo("youtube/{youtube_id}?item_id={item_id}&title={title}&youtube_channel_name={youtube_channel_name}") {
                                inclusive = true
                            }
                        }
                )
            }
        }

        // Programs pass the scheduled start and the live flag instead of
        // contentIsReadyForPlayback.
        override fun playTvProgram(tvProgramId: Long, scheduledStartDate: Date?, isLive: Boolean) {
            activity?.let {
                it.findMainNavController().navigate(
                        playerRoute(tvProgramId, ItemType.Channel, scheduledStartDate, isLive),
                        navOptions {
                            popUpTo("youtube/{youtube_id}?item_id={item_id}&title={title}&youtube_channel_name={youtube_channel_name}") {
                                inclusive = true
                            }
                        }
                )
            }
        }

        override fun playRecording(recordingId: Long, isSeries: Boolean) {
            activity?.let {
                it.findMainNavController().navigate(
                        playerRoute(recordingId, ItemType.Recording, contentIsReadyForPlayback = isSeries),
                        navOptions {
                            popUpTo("youtube/{youtube_id}?item_id={item_id}&title={title}&youtube_channel_name={youtube_channel_name}") {
                                inclusive = true
                            }
                        }
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // hold back the intent's data until the nested nav graph has been set up
        intentData = requireActivity().intent.data
        // NavController.setGraph looks at the activity intent for a deep link, so clearing it
        // stops the nested controller from acting on this data.
        requireActivity().intent.data = null

        return inflater.inflate(R.layout.fragment_youtube, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        retryScheduler.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws if the layout has no nav host with this id.
        val fragment = childFragmentManager.findFragmentById(R.id.playerNavHostFragment)!!
        navController = fragment.findNavController().apply {
            setGraph(createYoutubePlayerGraph(this), null)
            addOnDestinationChangedListener(DestinationChangedListener(this@YouTubePlayerFragment, 1))
        }
        // hand the intent's data back once the graph is set
        requireActivity().intent.data = intentData

        // Back tries the nested graph first and falls back to the main controller when it has
        // nothing to pop. The callback is tied to the view lifecycle, so it is removed along with
        // the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (!navController.navigateUp()) {
                requireActivity().findMainNavController().navigateUp()
            }
        }

        viewBinding.root.setOnFocusSearchListener(focusSearchListener)

        val navHostFragment = childFragmentManager.findFragmentById(R.id.playerNavHostFragment) as NavHostFragment

        // The setters below push values into the glue and controller if the child already built
        // them; otherwise the values are stored and used in the child's onViewCreated.
        playbackFragment = childFragmentManager.findFragmentById(R.id.playbackFragment) as PlaybackFragment
        playbackFragment.channelName = channelName
        playbackFragment.youtubeId = youtubeId
        playbackFragment.title = title
        playbackFragment.rowListeners.add(ClickDispatcher(12, this))
        // Only onSeekBackward, setTitle and setLoading do anything; the other hooks are empty.
        playbackFragment.overlayPresenter = object : PlayerControls {
            override fun show() {

            }

            override fun hide() {

            }

            override fun hideControls() {

            }

            override fun onSeekForward() {

            }

            override fun onPlay() {

            }

            override fun onSeekBackward() {
                // on the first end of playback, offer the next items instead of the controls
                if (firstPlaybackEnd) {
                    firstPlaybackEnd = false

                    // Pops back to the "empty" destination and keeps it, clearing any nested
                    // screen before the next items are shown.
                    navController.popBackStack("empty", false)
                    playbackFragment.onControlsHidden(true)

                    // With no recommendation id, the controls are hidden and nothing is opened.
                    viewModel.recommendationsState.value.recommendationId?.also { recommendationId ->
                        navController.navigate("next_playback_items?item_id=$recommendationId&item_type=${ItemType.Youtube}")
                    }
                } else {
                    playbackFragment.showControls()
                }
            }

            override fun onPause() {

            }

            // Shows the given text in the error view and reschedules the retry. removeCallbacks
            // comes first, so repeated calls leave only one retry pending, run after delayMillis.
            override fun setTitle(title: CharSequence?) {
                playbackFragment.apply {
                    errorTextView.apply {
                        visibility = View.VISIBLE
                        text = title
                    }
                }
                Timber.d("scheduling in %d ms", retryScheduler.delayMillis)
                retryScheduler.handler.removeCallbacks(retryScheduler.retryRunnable)
                retryScheduler.handler.postDelayed(retryScheduler.retryRunnable, retryScheduler.delayMillis)
            }

            // Loading true cancels a pending retry; false leaves it as it is.
            override fun setLoading(isLoading: Boolean) {
                if (isLoading) {
                    retryScheduler.cancel()
                }
            }

        }
        // Fragments that the child manager creates from now on, such as nested destinations,
        // receive itemListener through this factory.
        childFragmentManager.fragmentFactory = AppFragmentFactory(
                null,
                itemListener
        )

        retryScheduler = GoogleApisRepository().apply {
            retryAction = ActionRunnable(this@YouTubePlayerFragment, 4)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both child coroutines are cancelled when the view drops below STARTED and start
            // again on return, so the refresh action is sent again each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.recommendationsState.map { it.rows }.collect { rows ->
                        playbackFragment.run {
                            rowPositions = rows.map {
                                // One is subtracted from defaultFocus, so 3 becomes position 2; a
                                // null value gives DEFAULT_INDEX. If two rows share an id, toMap
                                // keeps the last.
                                it.rowId to (it.defaultFocus?.minus(1) ?: PlaybackFragment.DEFAULT_INDEX)
                            }.toMap().toMutableMap()

                            // Appended after the recommendation rows, so the controls row is
                            // always last in the list.
                            val currentRows = listOf(glue.controlsRow)

                            // Each emission builds new row adapters for all rows; the diff
                            // callback decides what the list actually redraws.
                            adapter.submitList(
                                    rows.map {
                                        CustomListRow(
                                                it.rowType,
                                                HeaderItem(it.rowId, it.title),
                                                ArrayObjectAdapter(homeCardModelPresenterSelector).apply {
                                                    setItems(it.cardModels, null)
                                                }
                                        )
                                    } + currentRows,
                                    null
                            )
                        }
                    }
                }

                launch {
                    // Runs in its own coroutine, so a send that suspends does not hold back the
                    // collector above.
                    viewModel.actions.send(RecommendationsViewModel.Action.RefreshRecommendations(itemId))
                }
            }
        }
    }

    override fun getScreen(): Screen {
        return backPressBehavior
    }

    companion object {
        /** The delegated-property table Java callers read along with this fragment; it lists none. */
        @JvmField
        val delegates: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }

    /**
     * Inner player fragment: puts the player view and an overlay behind the base fragment's views,
     * and in onViewCreated builds the controller, the glue and the row adapter that the outer
     * fragment fills.
     */
    class PlaybackFragment : BasePlayerFragment() {
        lateinit var homeCardModelPresenterSelector: HomeCardModelPresenterSelector
        lateinit var adapter: PresenterDiffAdapter<Row>
        lateinit var glue: PlaybackPlayerGlue<YouTubePlaybackController>
        lateinit var playerAdapter: YouTubePlaybackController
        lateinit var playerView: YouTubePlayerView
        lateinit var rowPositions: MutableMap<Long, Int>
        /**
         * Before onViewCreated the id is only stored; after it, setting the id loads that video at
         * once.
         */
        var youtubeId: String? = null
            set(value) {
                field = value
                if (::playerAdapter.isInitialized) {
                    playerAdapter.loadVideo(value)
                }
            }
        var channelName: String? = null
            set(value) {
                field = value
                if (::glue.isInitialized) {
                    glue.subtitle = value
                }
            }
        var title: String? = null
            set(value) {
                field = value
                if (::glue.isInitialized) {
                    glue.title = value
                }
            }
        private lateinit var youtubeControlsOverlay: View

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val rootView = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup

            // Both views go to index 0: first the overlay, then the player, so the player is at
            // the bottom, the overlay above it, and the base views on top.
            youtubeControlsOverlay = inflater.inflate(R.layout.youtube_controls_overlay, rootView, false).apply {
                rootView.addView(this, 0)
            }

            playerView = YouTubePlayerView(requireContext()).apply {
                // With automatic initialization off, the view does not start the player by itself.
                // Blocking focus keeps D-pad focus on the rows and controls.
                enableAutomaticInitialization = false
                isFocusable = false
                descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

                // The player view observes the view lifecycle, so it gets this fragment's
                // lifecycle events.
                viewLifecycleOwner.lifecycle.addObserver(this)
            }
            rootView.addView(playerView, 0)

            return rootView
        }

        override fun onPlaybackStateChanged(playing: Boolean) {
            super.onPlaybackStateChanged(playing)
            if (playing) {
                // Playing posts a runnable to the overlay; stopping shows the overlay at once.
                youtubeControlsOverlay.post(SelectionRunnable(4, this, playing))
            } else {
                youtubeControlsOverlay.visibility = if (playing) View.GONE else View.VISIBLE
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The controller must exist before the glue that wraps it, and the glue before the
            // title, subtitle and row presenter read from it.
            playerAdapter = YouTubePlaybackController(playerView)
            glue = PlaybackPlayerGlue(requireContext(), playerAdapter)
            glue.host = PlaybackFragmentGlue(this)
            glue.isSeekEnabled = true
            glue.seekProvider = PlaybackSeekDataProvider()
            playerAdapter.loadVideo(youtubeId)
            glue.subtitle = channelName
            glue.title = title

            val presenterSelector = ClassPresenterSelector().apply {
                addClassPresenter(ListRow::class.java, get<PaddedListRowPresenter>())
                addClassPresenter(PlaybackControlsRow::class.java, glue.playbackRowPresenter)
            }
            // The selector gives list rows the padded presenter and the controls row the glue's
            // presenter.
            adapter = PresenterDiffAdapter(presenterSelector, RowDiffCallback.INSTANCE) as PresenterDiffAdapter<Row>
            setAdapter(adapter)
            // The presenter selector is resolved from the injector with two null parameters.
            homeCardModelPresenterSelector = get { parametersOf(null, null) }
            itemListeners.add(FragmentItemListener(7, this))
        }

        /** Shows the overlay over the player, or hides it; posted once playback runs. */
        fun setControlsOverlayVisible(visible: Boolean) {
            youtubeControlsOverlay.visibility = if (visible) View.VISIBLE else View.GONE
        }

        companion object {
            /**
             * Row position used when a row gives no defaultFocus.
             */
            const val DEFAULT_INDEX = 0
        }
    }
}
