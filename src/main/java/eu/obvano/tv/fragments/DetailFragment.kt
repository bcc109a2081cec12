/*
 * Shows the detail screen for one item. It reads the item id, type and a transparency flag from
 * the fragment arguments. On each start it asks SessionViewModel to fetch the item, and it drives
 * a nested Leanback rows fragment and an ExoPlayer preview from the view model's state.
 * onViewCreated must run before onStart, onStop and onDestroyView, because it assigns the lateinit
 * rowsFragment and previewPlayer that those callbacks use. The player plays on start, pauses on
 * stop and is released with the view, and its last position is kept in playbackPosition.
 */
package eu.obvano.tv.fragments

import analytics.AnalyticsSource
import analytics.Resource
import analytics.Screen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.Row
import app.tv.PresenterDiffAdapter
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import br.darkflix.darkflixplus.tv.R
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import app.tv.PlaybackActions
import app.tv.PlaybackParams
import databinding.FragmentDetailBinding
import eu.obvano.tv.views.DetailPosterView
import eu.obvano.tv.views.ProviderTintedProgressBar
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.model.ItemType
import navigation.navigateSafely
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.presenters.DetailPresenter2 as DetailPresenter
import app.presenters.PaddedListRowPresenter
import app.presenters.SingleItemRowPresenter
import app.model.rows.SingleItemRow
import app.tv.ui.BaseLoginFragment
import app.tv.ui.FragmentItemListener
import app.tv.ui.FragmentListener
import ui.PreviewPlayerListener
import app.tv.ui.PreviewRowsFragment
import app.navigation.playbackDirection
import app.viewmodel.SessionViewModel
import app.viewmodel.fetchItem
import app.tv.ui.detailBindUiJob
import app.tv.ui.detailCacheJob
import app.tv.ui.detailToastJob
import java.util.LinkedHashMap

/**
 * playbackListener is a constructor parameter with a default. A copy built through the no-argument
 * constructor gets null, and playback then always goes through navigation.
 */
class DetailFragment(private val playbackListener: PlaybackActions? = null) : BaseLoginFragment() {
    companion object {
        /** The delegated properties, the view binding first, as the Java listeners name them. */
        @JvmField
        val propertyRefs: Array<kotlin.reflect.KProperty<Any>> = arrayOf(DetailFragment::viewBinding as kotlin.reflect.KProperty<Any>)
    }

    /**
     * Chosen on each call from the lazily read transparency flag, so the arguments must be set
     * before the screen is asked for.
     */
    override fun getScreen() = if (isTransparent) Screen.PlayerAssetDetailMenu else Screen.AssetDetail
    val viewModel: SessionViewModel by viewModel()
    /**
     * Built on first access by DetailBindingFactory from requireView(), so it is usable only while
     * the fragment has a view.
     */
    val viewBinding by viewBinding(DetailBindingFactory())
    /**
     * Read from the arguments once. A missing key gives false, which selects the opaque look, the
     * trailer and Screen.AssetDetail.
     */
    val isTransparent: Boolean by lazy { requireArguments().getBoolean("is_transparent") }

    /**
     * Written from the player in onDestroyView. It is null until a view has been destroyed at
     * least once.
     */
    internal var playbackPosition: Long? = null

    /**
     * Looks up each required child in a fixed order and sets missingId before every lookup, so a
     * failure names the first view not found. For example, if progressBar is absent, the message
     * names R.id.progressBar and the later views are never searched.
     */
    private class DetailBindingFactory : (Fragment) -> FragmentDetailBinding {
        override fun invoke(fragment: Fragment): FragmentDetailBinding {
            val rootView = fragment.requireView()

            // id of the view that is looked up last, reported when it is missing
            var missingId = R.id.aspectRatioFrameLayout
            val aspectRatioFrameLayout =
                ViewBindings.findChildViewById<AspectRatioFrameLayout>(rootView, R.id.aspectRatioFrameLayout)
            if (aspectRatioFrameLayout != null) {
                missingId = R.id.progressBar
                val progressBar =
                    ViewBindings.findChildViewById<ProviderTintedProgressBar>(rootView, R.id.progressBar)
                if (progressBar != null) {
                    missingId = R.id.surfaceViewPreview
                    val surfaceViewPreview =
                        ViewBindings.findChildViewById<SurfaceView>(rootView, R.id.surfaceViewPreview)
                    if (surfaceViewPreview != null) {
                        missingId = R.id.textViewError
                        val textViewError = ViewBindings.findChildViewById<TextView>(rootView, R.id.textViewError)
                        if (textViewError != null) {
                            missingId = R.id.viewDimmer
                            val viewDimmer = ViewBindings.findChildViewById<View>(rootView, R.id.viewDimmer)
                            if (viewDimmer != null) {
                                missingId = R.id.viewGradient
                                val viewGradient =
                                    ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.viewGradient)
                                if (viewGradient != null) {
                                    missingId = R.id.viewPoster
                                    val viewPoster =
                                        ViewBindings.findChildViewById<DetailPosterView>(rootView, R.id.viewPoster)
                                    if (viewPoster != null) {
                                        // the root of the layout has to be a FrameLayout
                                        rootView as FrameLayout
                                        return FragmentDetailBinding(
                                            aspectRatioFrameLayout,
                                            progressBar,
                                            surfaceViewPreview,
                                            textViewError,
                                            viewDimmer,
                                            viewGradient,
                                            viewPoster,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Reached only when some lookup returned null. missingId then holds that view's id,
            // which getResourceName turns into the resource name in the message.
            throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
            )
        }
    }

    /**
     * Holds the rows shown in the detail screen. ListRow uses the PaddedListRowPresenter that Koin
     * provides under "detail", and SingleItemRow uses a SingleItemRowPresenter that wraps
     * detailRowsPresenter.
     */
    class RowsFragment : PreviewRowsFragment(false) {
        /**
         * Non-null only between onCreate and onDestroy. Both createRowsAdapter and the parent's
         * onViewCreated dereference it with !!, so they throw NullPointerException outside that
         * window.
         */
        var detailRowsPresenter: DetailPresenter? = null

        companion object {
            const val INITIAL_ROW = 0
        }

        var onItemClickedListener: BaseOnItemViewSelectedListener<Any>? = null

        /** Row id to item position, restored once per row by the row-selection listener (kind 1). */
        @JvmField
        var savedPositions: MutableMap<Long, Int>? = null

        var presenterMap: Map<Any, Any>? = null

        /** The rows enter once the item is loaded (setEntranceTransitionState(true)). */
        fun startEntranceTransition() = setEntranceTransitionState(true)

        /** The rows stay out while the item loads (setEntranceTransitionState(false)). */
        fun prepareEntranceTransition() = setEntranceTransitionState(false)

        /** The card presenter of the recommendation rows (previewViewModel). */
        val cardPresenter: PresenterSelector?
            get() = previewViewModel

        /** The rows adapter (rowsAdapter). */
        val diffAdapter: PresenterDiffAdapter<Row>?
            get() = rowsAdapter

        override fun getThemeResId(): Int {
            return R.style.DetailRowsFragmentStyle
        }

        /**
         * Precondition: detailRowsPresenter must already be set, because it is wrapped with !!.
         */
        override fun createRowsAdapter(): ClassPresenterSelector {
            return ClassPresenterSelector().apply {
                addClassPresenter(ListRow::class.java, get<PaddedListRowPresenter>(named("detail")))
                addClassPresenter(
                    SingleItemRow::class.java,
                    SingleItemRowPresenter(detailRowsPresenter!!),
                )
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // Assigned after super.onCreate returns, so anything the parent's onCreate runs still
            // sees null here.
            detailRowsPresenter = get { parametersOf(false) }
        }

        override fun onDestroy() {
            super.onDestroy()
            // Cleared after super.onDestroy. The next onCreate fetches a new presenter instead of
            // reusing this one.
            detailRowsPresenter = null
        }

        override fun onStart() {
            super.onStart()
            // Moves focus into the rows on every start so D-pad input reaches them. Nothing
            // happens when no view exists.
            view?.requestFocus()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // Selection goes to a FragmentItemListener built with 1, while the parent's click
            // listener is built with 0.
            setOnItemViewSelectedListener(FragmentItemListener(1, this))
        }
    }

    /**
     * Found in onViewCreated through the child fragment manager. The cast throws if
     * R.id.rowsFragment holds a fragment of another type.
     */
    internal lateinit var rowsFragment: RowsFragment

    /**
     * Assigned in onViewCreated. onStart, onStop and onDestroyView throw
     * UninitializedPropertyAccessException if they run before that.
     */
    internal lateinit var previewPlayer: ExoPlayer

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_detail, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The position is read before the surface is detached and the player released, so it
        // reflects where the preview stopped.
        playbackPosition = previewPlayer.currentPosition
        previewPlayer.setVideoSurfaceView(null)
        previewPlayer.release()
    }

    override fun onStart() {
        super.onStart()

        // Every start reloads the item, which cancels any load still running, and then resumes the
        // preview.
        loadItem()
        previewPlayer.play()
    }

    override fun onStop() {
        super.onStop()

        previewPlayer.pause()
    }

    /**
     * Turns the item_type argument into an ItemType. Four short names are mapped, and any other
     * value must equal a constant name. For example, "vod" gives VOD, "event" gives TV, "Channel"
     * gives ItemType.Channel, and an unknown name makes valueOf throw IllegalArgumentException. A
     * missing item_type throws at !!, and a missing item_id reads as 0.
     */
    private fun loadItem() {
        val args = requireArguments()
        val itemId = args.getLong("item_id")
        val itemTypeName = args.getString("item_type")!!

        val itemType = when (itemTypeName) {
            "vod" -> ItemType.VOD
            "event" -> ItemType.TV
            "recording" -> ItemType.Recording
            "category" -> ItemType.Category
            else -> ItemType.valueOf(itemTypeName)
        }

        // The trailer is requested only in the opaque mode.
        val showTrailerIfAvailable = !isTransparent

        // restart loading and remember whether another item than before was requested
        val loadedItemId = viewModel.itemId
        // True on the first load and whenever the id or type differs from the previous request.
        // For example, requesting id 5 twice with the same type gives false on the second start.
        // It must be computed before the new id and type overwrite the view model fields.
        val itemChanged = loadedItemId == null || loadedItemId != itemId || viewModel.itemType != itemType
        viewModel.itemId = itemId
        viewModel.itemType = itemType
        // Keeps one load at a time: the old job is cancelled before the new one is stored. The job
        // runs in viewModelScope on the view model's dispatcher, so it does not stop with this
        // view.
        viewModel.loadJob?.cancel()
        viewModel.loadJob = viewModel.viewModelScope.launch(viewModel.dispatcher) {
            viewModel.fetchItem(itemChanged, itemId, itemType, showTrailerIfAvailable)
        }
    }

    /** Loads the item again, keeping what is shown (loadItem), as the cache job calls it. */
    internal fun reload() = loadItem()

    /**
     * Does nothing unless the current state is a success. Otherwise it sends an EventPlayback
     * analytics event and starts the kind of playback the params describe, passing
     * forceWatchFromStart to both the listener and the navigation direction. A TV program reports
     * its event id to analytics but plays its channel id with the catch-up date.
     */
    fun showItem(forceWatchFromStart: Boolean) {
        val state = viewModel.state.value.asSuccess()
        if (state != null) {
            when (val params = state.playbackParams) {
                is PlaybackParams.TvParams -> {
                    sendContentEventWithDefaults(
                        ItemType.TV,
                        params.eventId,
                        AnalyticsSource.EventPlayback,
                    )

                    // Navigation is used when playbackListener is null or its call returns null.
                    playbackListener?.playTvProgram(
                        params.channelId,
                        params.date,
                        forceWatchFromStart,)
                        ?: findNavController().navigateSafely(
                            playbackDirection(
                                contentId = params.channelId,
                                contentType = ItemType.Channel,
                                catchupDate = params.date,
                                forceStartFromBeginning = forceWatchFromStart,
                            )
                        )
                }
                is PlaybackParams.VodParams -> {
                    sendContentEventWithDefaults(
                        ItemType.VOD,
                        params.vodId,
                        AnalyticsSource.EventPlayback,
                    )
                    playbackListener?.playVod(
                        params.vodId,
                        forceWatchFromStart,)
                        ?: findNavController().navigateSafely(
                            playbackDirection(
                                contentId = params.vodId,
                                contentType = ItemType.VOD,
                                forceStartFromBeginning = forceWatchFromStart,
                            )
                        )
                }
                is PlaybackParams.RecordingParams -> {
                    sendContentEventWithDefaults(
                        ItemType.Recording,
                        params.eventId,
                        AnalyticsSource.EventPlayback,
                    )
                    playbackListener?.playRecording(
                        params.eventId,
                        forceWatchFromStart,
                    )
                        ?: findNavController().navigateSafely(
                            playbackDirection(
                                contentId = params.eventId,
                                contentType = ItemType.Recording,
                                forceStartFromBeginning = forceWatchFromStart,
                            )
                        )
                }
            }
        }
    }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The transparent mode hides the dimmer, gradient and poster image and clears the
        // backgrounds. The opaque mode shows them on the background colour.
        if (isTransparent) {
            view.setBackgroundResource(R.color.background_transparent)
        } else {
            view.setBackgroundResource(R.color.background)
        }

        with(viewBinding) {
            viewDimmer.visibility = if (isTransparent) View.GONE else View.VISIBLE
            viewGradient.visibility = if (isTransparent) View.GONE else View.VISIBLE
            viewPoster.binding.imageViewPoster.visibility = if (isTransparent) View.GONE else View.VISIBLE
            viewPoster.setBackgroundResource(if (isTransparent) android.R.color.transparent else R.color.background)
        }

        rowsFragment = childFragmentManager.findFragmentById(R.id.rowsFragment) as RowsFragment

        // Fetched from Koin under the "preview" qualifier each time a view is created, and
        // released again in onDestroyView.
        previewPlayer = get(named("preview"))

        viewLifecycleOwner.lifecycleScope.launch {
            // Only switches between success and non-success reach the rows. For example, Loading,
            // Loading, Success produces one prepare and then one start.
            viewModel.state.map { it is Resource.Success }.distinctUntilChanged().collect { loadCompleted ->
                if (loadCompleted) {
                    rowsFragment.startEntranceTransition()
                } else {
                    rowsFragment.prepareEntranceTransition()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Poster, progress, error text, rows and preview follow the state.
            DetailBindUiCoroutine(this@DetailFragment)()
        }

        // Each of these jobs runs in the view's lifecycle scope, so all of them are cancelled when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            detailToastJob()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            detailBindUiJob()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            detailCacheJob()
        }

        // Attached after the player is assigned above and before onStart calls play.
        previewPlayer.setVideoSurfaceView(viewBinding.surfaceViewPreview)
        previewPlayer.addListener(PreviewPlayerListener(this))

        // Needs the child's onCreate to have run, otherwise !! throws. Both listeners hold this
        // fragment and are replaced for every new view.
        rowsFragment.detailRowsPresenter!!.callback = FragmentListener(this, 1)
        rowsFragment.onItemClickedListener = FragmentItemListener(0, this)

        navigate(rowsFragment, isTransparent)
    }
}
