/*
 * Shows the home screen as rows of cards by wiring a nested rows fragment to a view model and to
 * navigation. The view model's home state drives two slide-in indicators: the top one for loading
 * earlier pages and the bottom one for later pages. Each shows only while loading runs, a further
 * page exists and the selection sits at the matching edge. Card clicks go through a listener
 * installed on the nested fragment's card presenter; each click sends an analytics content event
 * and then navigates to a route chosen by item type. onViewCreated must run before onStart,
 * because onStart reads the lateinit rowsFragment to ask the view model for a refresh.
 */
package eu.obvano.tv.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsSource
import analytics.Resource
import analytics.Screen
import androidx.leanback.widget.ClassPresenterSelector
import androidx.lifecycle.lifecycleScope
import app.model.ImageActionType
import app.model.ItemType
import app.model.rows.HomeCardModel
import app.model.rows.SingleItemRow
import app.navigation.navController
import app.presenters.DetailCardPresenter
import app.presenters.SingleItemRowPresenter
import app.navigation.playerRoute
import app.navigation.youtubePlayerRoute
import app.tv.ui.BaseLoginFragment
import app.tv.ui.FragmentItemListener
import app.tv.ui.HomeFragmentOwnerProvider
import app.tv.ui.PreviewRowsFragment
import app.viewmodel.HomeViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import eu.obvano.tv.databinding.FragmentHomeBinding
import eu.obvano.tv.views.LoadingMoreRowsIndicatorView
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HomeFragment : BaseLoginFragment() {
    override fun getScreen(): Screen = Screen.Home
    val viewBinding: FragmentHomeBinding by viewBinding(FragmentHomeBinding::bind)
    /**
     * Assigned in onViewCreated from the child fragment manager; reading it earlier throws
     * UninitializedPropertyAccessException, so the indicator methods and onStart depend on that
     * order.
     */
    lateinit var rowsFragment: RowsFragment
    val viewModel: HomeViewModel by viewModel()

    /**
     * Nested rows list whose card presenter is created in onCreate; both createRowsAdapter and the
     * parent's onViewCreated dereference that presenter with !!, so they rely on onCreate having
     * run first.
     */
    class RowsFragment : PreviewRowsFragment(true) {
        companion object {
            const val DEFAULT_POSITION = 0
        }

        // Despite its name, holds the card presenter, which is shared by the
        // SingleItemRowPresenter rows and by the click listener the parent fragment installs on
        // it.
        var rowsViewModel: DetailCardPresenter? = null
        var paddingTop: Int = 0

        override fun createRowsAdapter(): ClassPresenterSelector {
            val rowPresenterSelector = super.createRowsAdapter()
            // Adds SingleItemRow to the selector built by the superclass, drawing such rows with a
            // SingleItemRowPresenter that wraps the shared card presenter; this throws if
            // rowsViewModel is still null.
            rowPresenterSelector.addClassPresenter(
                SingleItemRow::class.java,
                SingleItemRowPresenter(rowsViewModel!!),
            )

            return rowPresenterSelector
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Koin builds the presenter with the parameters false and previewPlayer, so the card
            // presenter is tied to this fragment's preview player.
            rowsViewModel = get<DetailCardPresenter> { parametersOf(false, previewPlayer) }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Read after super so the grid view exists; it keeps the grid's top padding as
            // configured at creation.
            paddingTop = verticalGridView.paddingTop
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates without attaching to the container; the viewBinding delegate later binds to
        // this returned view.
        val view = inflater.inflate(br.darkflix.darkflixplus.tv.R.layout.fragment_home, container, false)
        return view
    }

    fun updateBottomIndicator() {
        val currentState = viewModel.homeModel.state.value
        // All three conditions must hold: for example, with 10 rows, selection on row 9, a load in
        // progress and a non-null nextPage, the bottom indicator slides in; moving to row 8 slides
        // it out.
        val isLoadingMore =
            currentState.loadState is Resource.Loading<*> && currentState.nextPage != null &&
                rowsFragment.selectedPosition == rowsFragment.adapter.size() - 1

        val loadingMoreRowsIndicator = viewBinding.loadingMoreIndicator

        if (isLoadingMore) {
            loadingMoreRowsIndicator.slideIn()
        } else {
            loadingMoreRowsIndicator.slideOut()
        }
    }

    fun updateTopIndicator() {
        val currentState = viewModel.homeModel.state.value
        // Mirror of the bottom check: a load in progress, a non-null previousPage and selection on
        // row 0 are all needed to slide the top indicator in.
        val isLoadingMore =
            currentState.loadState is Resource.Loading<*> &&
                currentState.previousPage != null &&
                rowsFragment.selectedPosition == 0

        val loadingMoreRowsIndicator = viewBinding.loadingPreviousIndicator

        if (isLoadingMore) {
            loadingMoreRowsIndicator.slideIn()
        } else {
            loadingMoreRowsIndicator.slideOut()
        }
    }

    /** The bottom indicator, under the name the row-selection listener (kind 2) updates it by. */
    fun updateSelectedRow() = updateBottomIndicator()

    /** The top indicator, under the name the row-selection listener (kind 2) updates it by. */
    fun updateHeader() = updateTopIndicator()

    override fun onStart() {
        super.onStart()

        // Treats previousPage as the count of rows that sit before the current page; with no
        // previous page, no rows are subtracted.
        val rowsToRemoveCount = viewModel.homeModel.state.value.previousPage?.toInt() ?: 0

        val currentPosition = rowsFragment.selectedPosition

        // For example, selection on row 5 with previousPage 2 gives 3 rows to retain; selection on
        // row 1 with previousPage 2 gives -1, which becomes null below.
        val maxAllowedRowCountToRetain = currentPosition - rowsToRemoveCount

        val realMaxAllowedRowCount = if (maxAllowedRowCountToRetain >= 0) {
            maxAllowedRowCountToRetain
        } else {
            null
        }

        // A negative result is passed as null instead of as a count.
        viewModel.refreshList(maxAllowedRowsCountToRetain = realMaxAllowedRowCount)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rowsFragment = childFragmentManager.findFragmentById(
            br.darkflix.darkflixplus.tv.R.id.rowsFragment,
        ) as RowsFragment

        // Replaces the presenter's listener so card buttons act in this fragment's context; the
        // presenter must already exist.
        rowsFragment.rowsViewModel!!.listener =
            object :
                DetailCardPresenter.DetailCardListener {
                override fun onPlayClick(card: HomeCardModel) {
                    // With no activity, navController is null and every navigate below is skipped
                    // by the safe call, but the analytics event is still sent.
                    val navController = this@HomeFragment.activity?.navController()
                    when (card.itemType) {
                        ItemType.Recording ->
                            this@HomeFragment.sendContentEventWithDefaults(
                                card.itemType,
                                card.itemId,
                                AnalyticsSource.RecordingPlayback,
                            ).also {
                                navController?.navigate(playerRoute(card.itemId, ItemType.Recording))
                            }
                        // TV cards play the channel from card.start and use channelId rather than
                        // itemId; a null channelId sends no event and navigates nowhere.
                        ItemType.TV ->
                            card.channelId?.let {
                                this@HomeFragment.sendContentEventWithDefaults(
                                    card.itemType,
                                    card.itemId,
                                    AnalyticsSource.EventPlayback,
                                ).also { _ ->
                                    navController?.navigate(
                                        playerRoute(it, ItemType.Channel, card.start),
                                    )
                                }
                            }
                        ItemType.VOD ->
                            this@HomeFragment.sendContentEventWithDefaults(
                                card.itemType,
                                card.itemId,
                                AnalyticsSource.VodPlayback,
                            ).also {
                                navController?.navigate(playerRoute(card.itemId, ItemType.VOD))
                            }

                        // YouTube cards need externalId for the player route; a null externalId
                        // skips both the event and the navigation.
                        ItemType.Youtube ->
                            card.externalId?.let {
                                this@HomeFragment.sendContentEventWithDefaults(
                                    card.itemType,
                                    card.itemId,
                                    AnalyticsSource.YoutubePlaybackSource,
                                ).also { _ ->
                                    navController?.navigate(
                                        youtubePlayerRoute(
                                            card.itemId,
                                            it,
                                            card.title,
                                        ),
                                    )
                                }
                            }

                        else -> null
                    }
                }

                override fun onInfoClick(card: HomeCardModel) {
                    val navController = this@HomeFragment.activity?.navController()
                    when (card.itemType) {
                        ItemType.Recording ->
                            this@HomeFragment.sendContentEventWithDefaults(
                                card.itemType,
                                card.itemId,
                                AnalyticsSource.RecordingDetail,
                            ).also {
                                // Recording, TV, VOD and Category cards all open the same detail
                                // route with the item id and type as query parameters and differ
                                // only in the analytics source.
                                navController?.navigate(
                                    "detail?item_id=${card.itemId}&item_type=${card.itemType}&is_transparent=false",
                                )
                            }
                        ItemType.TV ->
                            this@HomeFragment.sendContentEventWithDefaults(
                                card.itemType,
                                card.itemId,
                                AnalyticsSource.EventDetail,
                            ).also {
                                navController?.navigate(
                                    "detail?item_id=${card.itemId}&item_type=${card.itemType}&is_transparent=false",
                                )
                            }
                        ItemType.VOD ->
                            this@HomeFragment.sendContentEventWithDefaults(
                                card.itemType,
                                card.itemId,
                                AnalyticsSource.VodDetail,
                            ).also {
                                navController?.navigate(
                                    "detail?item_id=${card.itemId}&item_type=${card.itemType}&is_transparent=false",
                                )
                            }
                        ItemType.Category ->
                            this@HomeFragment.sendContentEventWithDefaults(
                                card.itemType,
                                card.itemId,
                                AnalyticsSource.CategoryDetail,
                            ).also {
                                navController?.navigate(
                                    "detail?item_id=${card.itemId}&item_type=${card.itemType}&is_transparent=false",
                                )
                            }
                        ItemType.Image, ItemType.Video ->
                            when (card.imageActionType) {
                                // Enlarge opens the image screen; the image string is URI-encoded
                                // so that slashes and other reserved characters stay inside a
                                // single path segment.
                                ImageActionType.Enlarge -> card.image?.let {
                                    this@HomeFragment.sendContentEventWithDefaults(
                                        card.itemType,
                                        card.itemId,
                                        AnalyticsSource.ImageDetailSource,
                                    ).also { _ ->
                                        navController?.navigate("image_detail/" + Uri.encode(it))
                                    }
                                }

                                // canNavigate is false when there is no navController or when the
                                // graph has no deep link matching the URL; the URL is then opened
                                // in the web view, with the analytics event sent either way.
                                ImageActionType.Url ->
                                    card.imageActionUrl?.let { url ->
                                        val canNavigate =
                                            navController != null &&
                                                navController.graph.hasDeepLink(Uri.parse(url))

                                        if (!canNavigate) {
                                            this@HomeFragment
                                                .sendContentEventWithDefaults(
                                                    card.itemType,
                                                    card.itemId,
                                                    AnalyticsSource.WebDetail,
                                                ).also {
                                                    navController?.navigate("web_view/" + Uri.encode(url))
                                                }
                                        } else {
                                            // Deep links inside the app are reported by their target screen
                                            val source = when {
                                                // Prefixes are tested in order and the first match
                                                // wins; a URL that matches none hits the return,
                                                // which leaves onInfoClick with no event sent and no
                                                // navigation.
                                                url.startsWith("category/detail") ->
                                                    AnalyticsSource.CategoryDetail

                                                url.startsWith("event/detail") ->
                                                    AnalyticsSource.EventDetail

                                                url.startsWith("recording/detail") ->
                                                    AnalyticsSource.RecordingDetail

                                                url.startsWith("recording/player") ->
                                                    AnalyticsSource.RecordingPlayback

                                                url.startsWith("tv/player") ->
                                                    AnalyticsSource.ChannelPlayback

                                                url.startsWith("vod/detail") ->
                                                    AnalyticsSource.VodDetail

                                                url.startsWith("vod/player") ->
                                                    AnalyticsSource.VodPlayback

                                                else -> return
                                            }

                                            this@HomeFragment.sendContentEventWithDefaults(
                                                card.itemType,
                                                card.itemId,
                                                source,
                                            ).also {
                                                // Navigates by the parsed URI, so the graph's
                                                // deep-link matching picks the destination that the
                                                // hasDeepLink check confirmed.
                                                navController?.navigate(Uri.parse(url))
                                            }
                                        }
                                    }

                                else -> null
                            }

                        else -> null
                    }
                }

                override fun onReminderClick(card: HomeCardModel) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // A card with no my-list entry id has no reminder yet, so the click sets
                        // one; a card with an id unsets it. Both calls run in a coroutine tied to
                        // the view lifecycle.
                        val active = card.myListItem?.id == null

                        if (active) {
                            viewModel.setReminder(card.itemId, card.itemType, card.rowId)
                        } else {
                            viewModel.unsetReminder(
                                card.itemId,
                                card.itemType,
                                card.rowId,
                            )
                        }
                    }
                }
            }

        // Each indicator gets its edge once here; updateTopIndicator and updateBottomIndicator
        // then only slide them in or out.
        viewBinding.loadingMoreIndicator.setDirection(LoadingMoreRowsIndicatorView.Direction.Bottom)
        viewBinding.loadingPreviousIndicator.setDirection(LoadingMoreRowsIndicatorView.Direction.Top)

        viewLifecycleOwner.lifecycleScope.launch {
            // On each loading callback both indicators are re-evaluated, so each can appear or
            // hide as the load state and the selection change.
            viewModel.bindToUiState(onLoading = {
                updateTopIndicator()
                updateBottomIndicator()
            })
        }
        // The rows of the pager's state, the inline indicators and the refresh on data changes.
        viewLifecycleOwner.lifecycleScope.launch { HomeBindUiCoroutine(this@HomeFragment)() }
        rowsFragment.setOnItemViewSelectedListener(FragmentItemListener(2, this))

        navigate(
            targetFragment = rowsFragment,
            ownerProvider = HomeFragmentOwnerProvider(this),
        )
    }
}
