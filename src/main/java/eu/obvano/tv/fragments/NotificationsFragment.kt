/*
 * Shows the user's notifications as a single-column leanback grid hosted in a child fragment, and
 * can ask the TV recommendations service to dismiss one by broadcast. onViewCreated finds the
 * child GridFragment in the inflated layout, then collects the view model's ui flow for as long as
 * the view lives. Each state is pushed into the grid's diffing adapter, and the error and
 * empty-list texts are updated. GridFragment owns that adapter, whose selector picks a presenter
 * by item class, and it inflates under its own theme.
 */
package eu.obvano.tv.fragments

import app.tv.ContentDiffCallback2
import app.tv.PresenterDiffAdapter
import analytics.Screen
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ShadowOverlayHelper
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.lifecycleScope
import br.darkflix.darkflixplus.tv.R
import by.kirich1409.viewbindingdelegate.viewBinding
import eu.obvano.tv.databinding.FragmentNotificationsBinding
import kotlinx.coroutines.launch
import app.model.AppNotification
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presenters.NotificationDateDividerPresenter
import app.presenters.NotificationPresenter
import app.presenters.PlaceholderPresenter
import app.model.rows.HomeListItem
import app.tv.ui.BaseLoginFragment
import app.tv.ui.ClickDispatcher
import app.tv.ui.PositionSyncGridFragment
import app.viewmodel.NotificationsViewModel

class NotificationsFragment : BaseLoginFragment() {

    /**
     * The binding calls requireView(), so it is only usable between onCreateView and the view's
     * destruction.
     */
    internal val viewBinding by viewBinding({ fragment: Fragment -> FragmentNotificationsBinding.bind(fragment.requireView()) })
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var gridFragment: GridFragment

    val viewModel: NotificationsViewModel by viewModel()

    override fun getScreen(): Screen = Screen.Notifications

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_notifications, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout must declare a GridFragment under this id, or the cast throws.
        gridFragment = childFragmentManager.findFragmentById(R.id.gridFragment) as GridFragment

        // Scoped to the view lifecycle so collection stops with the view and never touches a
        // destroyed binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.ui.collect { state ->
                gridFragment.itemsAdapter.submitList(state.notifications)

                viewBinding.textViewError.text = state.error
                // Depends only on the list, so this text and an error message can both show at
                // once.
                viewBinding.textViewNoNotifications.isVisible = state.notifications.isEmpty()
            }
        }
        // Clicks open, dismiss one (dismiss expanded) or, on the placeholder, dismiss all.
        gridFragment.setOnItemViewClickedListener(ClickDispatcher(6, this))
        // While started: marks the list read, which loads it (BindUiLaunchLambda.kt).
        viewLifecycleOwner.lifecycleScope.launch { bindUiLaunchLambda() }
    }

    fun dismissNotification(notification: AppNotification) {
        // The notification's key goes out as the "sbn_key" extra to one fixed package; if the
        // fragment has no context, nothing is sent.
        with(Intent("com.android.tv.action.DISMISS_NOTIFICATION")) {
            setPackage("com.google.android.tvrecommendations")
            putExtra("sbn_key", notification.key)
            context?.sendBroadcast(this)
        }
    }

    class GridFragment : PositionSyncGridFragment() {

        /**
         * Lazy, so the parent's collector and onCreate share one instance, whichever reads it
         * first.
         */
        val itemsAdapter by lazy {
            // Items are matched to presenters by runtime class; a class not registered here has no
            // presenter.
            PresenterDiffAdapter(ClassPresenterSelector().apply {
                addClassPresenter(HomeListItem.DateDivider::class.java, NotificationDateDividerPresenter())
                addClassPresenter(HomeListItem.PlaceholderItem::class.java, PlaceholderPresenter())
                addClassPresenter(HomeListItem.NotificationItem::class.java, NotificationPresenter())
            }, ContentDiffCallback2.INSTANCE)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // The false argument turns the focus dimmer off.
            setGridPresenter(object : VerticalGridPresenter(3, false) {
                // Only the corner radius differs from default shadow options; it comes from the
                // card_corner_radius dimension.
                override fun createShadowOverlayOptions(): ShadowOverlayHelper.Options {
                    return ShadowOverlayHelper.Options()
                        .roundedCornerRadius(resources.getDimensionPixelSize(R.dimen.card_corner_radius))
                }
            }
            .apply {
                // A single column turns the grid into a vertical list.
                setNumberOfColumns(1)
            })

            setAdapter(itemsAdapter)
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            // Cloning the inflater with this wrapper applies NotificationsFragmentStyle to this
            // fragment's views only.
            val contextThemeWrapper = ContextThemeWrapper(inflater.context, R.style.NotificationsFragmentStyle)
            return super.onCreateView(inflater.cloneInContext(contextThemeWrapper), container, savedInstanceState)
        }
    }
}
