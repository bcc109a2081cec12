/*
 * Shows a channel-category menu: the outer fragment inflates a layout that holds a child
 * GridFragment, reads menu widths from dimension resources, and starts its UI binding in a
 * coroutine tied to the view lifecycle. GridFragment lists CategoryModel items in a one-column
 * leanback grid drawn by ChannelCategoryPresenter. That presenter reads the current category id
 * from a ChannelIdHolder, which also carries the ChannelSelectionListener, so the menu sets both
 * through the grid's properties. Clicks go to a ClickDispatcher, and the menu's own click listener
 * is kept in gridPresenter through onItemClick.
 */
package eu.obvano.tv.fragments

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.VerticalGridPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.lifecycle.lifecycleScope
import app.model.rows.CategoryModel
import app.presenters.ChannelCategoryPresenter
import app.tv.ui.BaseLoginFragment
import app.tv.ui.ClickDispatcher
import app.tv.ui.PositionSyncGridFragment
import app.viewmodel.CategoriesViewModel
import analytics.Screen
import br.darkflix.darkflixplus.tv.R
import by.kirich1409.viewbindingdelegate.viewBinding
import eu.obvano.tv.databinding.FragmentChannelCategoriesBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TvChannelCategoriesFragment : BaseLoginFragment() {

    val initialGridIndex: Int by lazy { 0 }
    /**
     * Pixel sizes are read from resources once, on first access, so the fragment must be attached
     * by then.
     */
    val mainMenuWidthExpanded: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.main_menu_background_width_expanded)
    }
    val headersWidthCollapsed: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.main_menu_headers_width_collapsed)
    }
    val headersWidthExpanded: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.main_menu_headers_width_expanded)
    }
    val viewBinding by viewBinding(FragmentChannelCategoriesBinding::bind)
    var headersAnimator: ValueAnimator? = null
    var gridAnimator: ValueAnimator? = null
    val viewModel: CategoriesViewModel by viewModel()
    /**
     * The lookup goes through childFragmentManager and is cached on first access. It must wait
     * until the layout holding R.id.gridFragment is inflated, because a null result fails the
     * cast.
     */
    val gridFragment: GridFragment by lazy {
        childFragmentManager.findFragmentById(R.id.gridFragment) as GridFragment
    }

    override fun getScreen() = Screen.PlayerChannelCategoriesMenu.INSTANCE

    override fun shouldTrackScreen() = false

    /**
     * The categories grid, for the channels menu that hosts this fragment.
     */
    val categoriesGridFragment: GridFragment
        get() = gridFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_channel_categories, container, false)
    }

    override fun onDestroyView() {
        // The animators are cancelled before the view is torn down, so they stop updating views
        // that are going away.
        headersAnimator?.cancel()
        gridAnimator?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The coroutine runs in the view lifecycle's scope, so it is cancelled when the view is
        // destroyed and restarted with each new view.
        viewLifecycleOwner.lifecycleScope.launch(block = BindUiLifecycleCoroutine(this))
    }

    class GridFragment : PositionSyncGridFragment() {

        val selectionHolder by lazy { ChannelIdHolder() }
        private val itemPresenter by lazy { ChannelCategoryPresenter(selectionHolder) }
        private val rowsAdapter by lazy {
            ClassPresenterSelector().apply {
                addClassPresenter(CategoryModel::class.java, itemPresenter)
            }
        }
        var gridPresenter: OnItemViewClickedListener? = null
        private val bridgeAdapter by lazy { ArrayObjectAdapter(rowsAdapter) }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // This local value shadows the gridPresenter field. Here it is the leanback
            // VerticalGridPresenter, while the field holds a click listener.
            val gridPresenter = VerticalGridPresenter(ZERO_ID, false).apply {
                numberOfColumns = 1
                shadowEnabled = false
            }
            gridPresenter.let {
                setGridPresenter(it)
            }

            // The adapter is set in onCreate, before any view exists, so the grid binds to the
            // same bridgeAdapter that categoriesAdapter hands out for filling.
            adapter = bridgeAdapter

            onItemViewClickedListener = ClickDispatcher(10, this)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // The inflater is cloned with the menu grid style so that the views built by the base
            // fragment take that theme.
            val contextThemeWrapper = ContextThemeWrapper(
                inflater.context,
                R.style.MainMenuGridSupportFragmentStyle
            )
            val themeInflater = inflater.cloneInContext(contextThemeWrapper)
            return super.onCreateView(themeInflater, container, savedInstanceState)
        }

        /** The category presenter and the grid's adapter, as the channels menu names them. */
        val categoryPresenter: ChannelCategoryPresenter
            get() = itemPresenter
        val categoriesAdapter: ArrayObjectAdapter
            get() = bridgeAdapter

        /** The channels menu sets the listener a click is forwarded to (gridPresenter) here. */
        val clickHandler: GridFragment
            get() = this
        var onItemClick: OnItemViewClickedListener?
            get() = gridPresenter
            set(value) {
                gridPresenter = value
            }

        /** The listener told when the chosen category changes. */
        var onChannelSelected: ChannelSelectionListener?
            get() = selectionHolder.listener
            set(value) {
                selectionHolder.listener = value
            }

        companion object {
            private const val ZERO_ID = 0
        }

        /** The id source ChannelCategoryPresenter is built with. */
        interface CurrentCategoryProvider : ChannelCategoryPresenter.CurrentCategoryIdProvider

        class ChannelIdHolder : CurrentCategoryProvider {

            /**
             * A null value means no category is current. The presenter reads this value through
             * getCurrentCategoryId.
             */
            var channelId: Long? = null
            var listener: ChannelSelectionListener? = null

            override fun getCurrentCategoryId(): Long?
                = channelId
        }
    }

    interface ChannelSelectionListener {

        /**
         * channelId may be null, which matches the holder's "no category" state.
         */
        fun onChannelSelected(channelId: Long?)
    }
}
