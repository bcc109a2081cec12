/*
 * Builds a menu whose embedded single-column grid lists Route items and keeps track of the one the
 * user picked. A click on the grid stores the clicked item in a RouteHolder and then passes the
 * same click to an optional host listener. The RouteHolder setter calls its RouteListener only
 * when the stored route really changes. The same RouteHolder is handed to MainMenuPresenter as its
 * ActiveSectionProvider, so the presenter reads the section that clicks last set. The outer
 * fragment holds width sizes and two animators, and it cancels both animators when its view is
 * destroyed.
 */
package eu.obvano.tv.fragments

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.VerticalGridPresenter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import app.tv.ui.PositionSyncGridFragment
import br.darkflix.darkflixplus.tv.R
import by.kirich1409.viewbindingdelegate.viewBinding
import databinding.FragmentMainMenuBinding
import app.presenters.MainMenuPresenter
import viewmodels.Route

class MainMenuFragment : Fragment() {

    fun interface RouteListener {
        fun onRouteSelected(route: Route?)
    }

    internal val viewBinding by viewBinding(FragmentMainMenuBinding::bind)

    /**
     * Looked up in the child fragment manager on first access, so it can only be read once the
     * layout has added the grid, and the cast throws if that id holds another fragment type.
     */
    val gridFragment by lazy {
        childFragmentManager.findFragmentById(R.id.gridFragment) as GridFragment
    }

    /**
     * These four widths are read from dimension resources on first access, which needs the
     * fragment to be attached.
     */
    internal val collapsedBackgroundWidth by lazy {
        resources.getDimensionPixelSize(R.dimen.main_menu_background_width_collapsed)
    }

    internal val expandedBackgroundWidth by lazy {
        resources.getDimensionPixelSize(R.dimen.main_menu_background_width_expanded)
    }

    internal val collapsedHeadersWidth by lazy {
        resources.getDimensionPixelSize(R.dimen.main_menu_headers_width_collapsed)
    }

    internal val expandedHeadersWidth by lazy {
        resources.getDimensionPixelSize(R.dimen.main_menu_headers_width_expanded)
    }

    /**
     * Held here so that onDestroyView can cancel any animation still running.
     */
    internal var widthAnimator: ValueAnimator? = null
    internal var focusAnimator: ValueAnimator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_menu, container, false)
    }

    override fun onDestroyView() {
        // Cancelling before super.onDestroyView stops running animations from updating views of a
        // layout that is being torn down.
        widthAnimator?.cancel()
        focusAnimator?.cancel()

        super.onDestroyView()
    }

    class GridFragment : PositionSyncGridFragment() {

        companion object {
            const val KEY_LAST_ROUTE = "last_route"
        }

        internal var lastRoute: String? = null
        internal var selection: OnItemViewClickedListener? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Holds the id saved by onSaveInstanceState, and is null on a first creation.
            lastRoute = savedInstanceState?.getString(KEY_LAST_ROUTE)
            // One column, no focus zoom and no shadow turn the grid into a plain vertical list.
            gridPresenter = VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_NONE, false).apply {
                numberOfColumns = 1
                shadowEnabled = false
            }
            // Reading rowsAdapter here builds its lazy chain in turn: presenterSelector, then
            // routeSelectorPresenter, then routeHolder.
            adapter = rowsAdapter
            // A click on an item that is not a Route sets selectedRoute to null, which notifies
            // the listener with null if a route was selected before.
            onItemViewClickedListener = OnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
                routeHolder.selectedRoute = item as? Route
                // Then the host's listener (set by MainFragment) sees the same click.
                selection?.onItemClicked(itemViewHolder, item, rowViewHolder, row)
            }
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val mainMenuInflater = inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.MainMenuGridSupportFragmentStyle))
            return super.onCreateView(mainMenuInflater, container, savedInstanceState)
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            // Saves only the id of the current route, or null when none is selected.
            outState.putString(KEY_LAST_ROUTE, routeHolder.selectedRoute?.id)
        }

        /** What MainMenuPresenter reads the active section from. */
        interface ActiveSectionProvider {
            val activeSection: Route?
        }

        /**
         * Stores the selected route and tells a single listener about changes, and it is also what
         * the presenter reads the active section from.
         */
        class RouteHolder : ActiveSectionProvider {
            var listener: RouteListener? = null
            var selectedRoute: Route? = null
                set(value) {
                    // Routes are compared with !=, so clicking the route that is already selected
                    // again (A then A) gives one notification, not two.
                    val routeChanged = field != value
                    field = value
                    if (routeChanged) {
                        // The field is assigned before the listener runs, so a listener that reads
                        // activeSection already sees the new route.
                        listener?.onRouteSelected(value)
                    }
                }

            override val activeSection: Route?
                get() = selectedRoute
        }

        val routeHolder by lazy {
            RouteHolder()
        }

        /**
         * Shares routeHolder, so the presenter and the click handler read and write the same
         * selection.
         */
        internal val routeSelectorPresenter by lazy {
            MainMenuPresenter(routeHolder)
        }

        private val presenterSelector by lazy {
            ClassPresenterSelector().apply {
                // Only Route items have a presenter registered, and other item classes get none
                // from this selector.
                addClassPresenter(Route::class.java, routeSelectorPresenter)
            }
        }

        val rowsAdapter by lazy {
            ArrayObjectAdapter(presenterSelector)
        }

        /** The routes adapter, under the name the bind jobs use. */
        internal val itemBridgeAdapter: ArrayObjectAdapter
            get() = rowsAdapter

        /** The grid's view, or null when it has none. */
        internal fun currentView(): View? = view
    }
}

/** The routes an adapter holds, in order. */
internal val ArrayObjectAdapter.items: List<Route>
    get() = unmodifiableList()
