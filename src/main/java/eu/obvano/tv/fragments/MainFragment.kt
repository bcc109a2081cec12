/*
 * Hosts a side menu next to a navigation host and switches the menu between collapsed and expanded
 * as focus moves between the two frames. onViewCreated builds the navigation graph from the login
 * argument, wires the focus listeners and menu selection, and starts two UI coroutines tied to the
 * view lifecycle. Focus changes reach setMenuExpanded, which animates the background and header
 * widths. A startup PlayChannel action runs at most once, and the flag that records it is kept in
 * the saved instance state.
 */
package eu.obvano.tv.fragments

import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.leanback.widget.BrowseFrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.fragment
import androidx.viewbinding.ViewBindings
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.viewmodel.AppViewModel
import app.viewmodel.LoginState
import app.viewmodel.NavigationAction
import app.viewmodel.PortalViewModel
import app.model.ChannelType
import app.model.ItemType
import app.databinding.BrowseFrameBinding
import app.tv.ui.ClickDispatcher
import app.tv.ui.ExitConfirmCallback2
import app.tv.ui.FragmentListener as FocusSearchListener
import app.tv.ui.MenuAnimationListener as MenuAnimatorUpdateListener
import app.tv.ui.WebViewFragment
import app.tv.ui.TvGuideFragment
import timber.log.Timber as Logger
import app.navigation.playerRoute
import br.darkflix.darkflixplus.tv.R
import eu.obvano.tv.utils.ProviderManager

class MainFragment : Fragment() {
  companion object {
    /** Read, unused, by the Java focus-search listener; no property of this class is listed. */
    @JvmField
    val propertyDelegates: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
  }

  /**
   * Checks three child ids in a fixed order, and missingId always holds the id being checked, so
   * the exception names the first view that is absent. The nav host container is only checked for
   * presence and is not passed to the binding.
   */
  val binding: BrowseFrameBinding by viewBinding { fragment: Fragment ->
    val view = fragment.requireView()
    val browseFrame = view as BrowseFrameLayout
    var missingId = R.id.frameLayoutMenu
    val frameLayoutMenu = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameLayoutMenu)
    if (frameLayoutMenu != null) {
      missingId = R.id.frameLayoutRoot
      val frameLayoutRoot = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameLayoutRoot)
      if (frameLayoutRoot != null) {
        missingId = R.id.menuNavHostFragment
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.menuNavHostFragment) != null) {
          return@viewBinding BrowseFrameBinding(browseFrame, frameLayoutMenu, frameLayoutRoot)
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  internal lateinit var navController: NavHostController

  internal lateinit var viewModel: PortalViewModel

  /**
   * This is null when no provider value is set, so the view model gets a null portal and no
   * startup action runs.
   */
  private val startupState: LoginState? get() = if (ProviderManager.shared.providerFlow.value != null) {
    getActivityViewModel<AppViewModel>().loginState
  } else {
    null
  }

  internal lateinit var menuFragment: MainMenuFragment

  @JvmField internal var menuShown = false
  /**
   * This is the frame that last got focus, so repeated focus requests inside the same frame do not
   * restart the menu animation.
   */
  private var lastFocusedView: View? = null

  /**
   * Set before the startup navigation and restored from the saved state, so a recreated view does
   * not play the startup channel again.
   */
  private var startupActionHandled = false

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    return inflater.inflate(R.layout.fragment_main, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleared so no view from the destroyed hierarchy is kept, and so the first focus request on a
    // new view is not skipped by the equality check.
    lastFocusedView = null
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putBoolean("is_startup_action_handled", startupActionHandled)
  }

  override fun onResume() {
    super.onResume()
    // Set default focus to main fragment
    setMenuExpanded(false, false)
    binding.rightFrame.requestFocus()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    if (savedInstanceState != null) {
      startupActionHandled = savedInstanceState.getBoolean("is_startup_action_handled")
    }

    viewModel = getViewModel<PortalViewModel> {
      // Passes the portal only when the login state is LoggedIn; otherwise the parameter is null.
      parametersOf((startupState as? LoginState.LoggedIn)?.portal)
    }
    menuFragment = childFragmentManager.findFragmentById(R.id.menuFragment) as MainMenuFragment
    navController = (childFragmentManager.findFragmentById(R.id.menuNavHostFragment) as NavHostFragment)
      .navController as NavHostController
    val isLoggedIn = requireArguments().getBoolean("is_authenticated")

    // When not logged in, the graph holds only the routes that follow the if block, and it starts
    // at "apps" instead of "home".
    navController.apply {
      graph = navController.createGraph(
        startDestination = if (isLoggedIn) "home" else "apps"
      ) {
        if (isLoggedIn) {
          fragment<HomeFragment>("home")
          // channel_type is an optional query argument that may be null, while "radios" opens the
          // same fragment with the argument fixed to the Radio default.
          fragment<ChannelsFragment>("channels?channel_type={channel_type}") {
            argument("channel_type") { type = NavType.StringType; nullable = true }
          }
          fragment<ChannelsFragment>("radios") {
            argument("channel_type") { type = NavType.StringType; defaultValue = ChannelType.Radio.toString() }
          }
          fragment<TvGuideFragment>("tv_guide?channel_id={channel_id}&date={date}")
          fragment<RecordingsFragment>("recordings")
          fragment<VodsFragment>("vod/{genre_id}")
          // url is a required path segment, and close_url is an optional query part of the route.
          fragment<WebViewFragment>("web_view/{url}?close_url={close_url}") {
            argument("url") { type = NavType.StringType }
          }
        }
        fragment<AppsFragment>("apps")
        fragment<NotificationsFragment>("notifications")
        fragment<SearchFragment>("search")
        fragment<AccountFragment>("account")
      }
    }

    binding.browseFrame.onChildFocusListener = childFocusListener
    binding.browseFrame.onFocusSearchListener = focusSearchListener

    viewLifecycleOwner.lifecycleScope.launch {
      bindUiCollect()
    }

    // The menu grid reports route changes and clicks back to this fragment through these two
    // objects.
    menuFragment.gridFragment.routeHolder.listener = MainMenuNavigationListener(this)
    menuFragment.gridFragment.selection = ClickDispatcher(3, this)

    viewLifecycleOwner.lifecycleScope.launch {
      bindUiSelect()
    }

    // Handle OnBackPressed
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressed = ExitConfirmCallback2(this) as OnBackPressedCallback.() -> Unit)

    // start watch stream on startup
    if (!startupActionHandled) {
      // The flag is set before the when, so even an action that is not handled counts as handled.
      startupActionHandled = true
      when (val action = (startupState as? LoginState.LoggedIn)?.startupAction) {
        is NavigationAction.PlayChannel -> {
          findNavController().navigate(
            playerRoute(
              action.channelId,
              ItemType.Channel,
              userGreeting = resources.getBoolean(R.bool.user_greeting_on_startup_channel),
            )
          )
        }

        else -> {
          // do nothing
        }
      }
    }
  }

  private val childFocusListener = object : BrowseFrameLayout.OnChildFocusListener {
    // Returning false reports the request as unhandled, so BrowseFrameLayout falls back to its
    // default descendant focus search.
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?) = false

    // Focus entering the left frame expands the menu and focus entering the right frame collapses
    // it. Any other child is only logged, and lastFocusedView stays unchanged.
    override fun onRequestChildFocus(child: View, focused: View?) {
      if (child == lastFocusedView) return
      when (child) {
        binding.leftFrame -> {
          lastFocusedView = child
          setMenuExpanded(true, true)
        }

        binding.rightFrame -> {
          lastFocusedView = child
          setMenuExpanded(false, true)
        }

        else -> {
          Logger.d("Unexpected focus requested: child: $child, focused: $focused")
        }
      }
    }
  }

  private val focusSearchListener = FocusSearchListener(this, 3)

  /**
   * The guard makes repeated calls with the same state do nothing. Both running animators are
   * cancelled first so two animations never write the same width. Each animator starts from the
   * fixed width of the opposite state, not from the current animated value. For example, expanding
   * with animate true runs collapsedBackgroundWidth to expandedBackgroundWidth and
   * collapsedHeadersWidth to expandedHeadersWidth over 200 ms, collapsing takes 100 ms, and
   * animate false applies the target width with a 0 ms duration.
   */
  fun setMenuExpanded(expanded: Boolean, animate: Boolean) {
    if (menuShown == expanded) return
    menuShown = expanded

    menuFragment.apply {
      focusAnimator?.cancel()
      widthAnimator?.cancel()

      val animationDuration =
        if (!animate) 0L
        else if (expanded) 200L
        else 100L

      val newFocusAnimator = ValueAnimator.ofInt(
        if (expanded) collapsedBackgroundWidth else expandedBackgroundWidth,
        if (expanded) expandedBackgroundWidth else collapsedBackgroundWidth
      ).apply {
        duration = animationDuration
        // Each animator gets its own listener instance, which differs only in the second argument.
        addUpdateListener(MenuAnimatorUpdateListener(menuFragment, 0))
        start()
      }
      focusAnimator = newFocusAnimator

      val newWidthAnimator = ValueAnimator.ofInt(
        if (expanded) collapsedHeadersWidth else expandedHeadersWidth,
        if (expanded) expandedHeadersWidth else collapsedHeadersWidth
      ).apply {
        duration = animationDuration
        addUpdateListener(MenuAnimatorUpdateListener(menuFragment, 1))
        start()
      }
      widthAnimator = newWidthAnimator

      val grid = gridFragment
      val presenter = grid.routeSelectorPresenter
      // The presenter state is changed only on a real change, and the entrance transition is
      // posted so it runs after the current frame's layout pass. If the grid view is null, the
      // post is skipped.
      if (presenter.expanded != expanded) {
        presenter.expanded = expanded
        grid.view?.post { grid.startEntranceTransition() }
      }
    }
  }
}
