/*
 * Shows a login screen as a Leanback guided step whose action list is built from LoginViewModel's
 * state. Clicks either navigate to other login or settings routes, or send actions to the view
 * model. The view model's token stream and error stream become a fragment result and toasts.
 * Custom stylists give the spacer items their own layouts, load a logo, and push each edited
 * field's text back to the view model when editing ends. Every coroutine runs in the view
 * lifecycle scope, so collection stops when the view is destroyed.
 */
package app.tv.ui

import analytics.Screen
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.util.getErrorMessage
import app.viewmodel.LoginViewModel
import br.darkflix.darkflixplus.tv.R
import coil.load
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : BaseGuidedStepFragment() {

    companion object {
        const val STATE_NONE = 0
    }

    /**
     * Injected lazily through Koin and used only to record that the user skipped login.
     */
    private val sharedPreferences: SharedPreferences by inject()

    private val stylistConfig = Screen.Login.INSTANCE

    /**
     * The view model comes from Koin and is scoped to this fragment, so its state outlives view
     * recreation; the empty-actions check further down depends on this.
     */
    internal val viewModel: LoginViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the log-in item receives the email and password actions and their edit fields;
            // each other item is built from its item alone.
            state<LoginViewModel.LoginState>(viewModel) {
                // Bind items
                buildItem(LoginViewModel.LoginItems.spacerItem)
                buildItem(LoginViewModel.LoginItems.preferencesItem)
                buildItem(LoginViewModel.LoginItems.spacerTwoItem)
                buildItem(LoginViewModel.LoginItems.facebookItem)
                buildItem(LoginViewModel.LoginItems.googleItem)
                buildItem(LoginViewModel.LoginItems.macAddressItem)
                buildItem(LoginViewModel.LoginItems.providerItem)
                buildItem(LoginViewModel.LoginItems.qrCodeItem)
                buildItem(LoginViewModel.LoginItems.spacerThreeItem)
                buildItem(LoginViewModel.LoginItems.tryAgainItem)
                buildItem(
                    item = LoginViewModel.LoginItems.logInItem,
                    emailAction = EmailAction,
                    passwordAction = PasswordAction(
                        passwordHint = localizedString(context, R.plurals.login_guided_password)
                    ),
                    emailEditText = emailEditText,
                    passwordEditText = passwordEditText
                )
                buildItem(LoginViewModel.LoginItems.skipItem)
                buildItem(LoginViewModel.LoginItems.separatorItem)
                buildItem(LoginViewModel.LoginItems.errorItem)
            }
        }

        // The token of a successful login goes to the activity under "LoginFragment.onLoggedIn".
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emitted token is sent as its own fragment result. Collection lasts only while
            // the view exists.
            viewModel.sharedActions.collect { token ->
                setFragmentResult("LoginFragment.onLoggedIn", bundleOf("token" to token))
            }
        }

        // Errors of the login flow (a field left empty, a refused login) are shown as a toast.
        viewLifecycleOwner.lifecycleScope.launch {
            // The emitted value is cast to Throwable. When getErrorMessage returns null, the
            // generic "something went wrong" text is shown instead.
            viewModel.mutations.collect { error ->
                Toast.makeText(
                    requireContext(),
                    (error as Throwable).getErrorMessage(requireContext(), false)
                        ?: getString(R.string.message_something_went_wrong),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }

        // The PIN screen is a destination inside the nav host, so its result arrives on the nav
        // host's child fragment manager and not this fragment's. A missing PIN extra falls back to
        // the empty string.
        requireActivity().supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_container_view)!!
            .childFragmentManager
            .setFragmentResultListener(
                "SystemSettingsPinFragment.onPinCorrect",
                viewLifecycleOwner
            ) { _, bundle: Bundle ->
                val systemSettingsPin: String = bundle.getString(
                    SystemSettingsPinFragment.ON_PIN_CORRECT_SYSTEM_SETTINGS_PIN,
                    ""
                )
                openSystemSettings(systemSettingsPin)
            }

        // On Back press
        if (!requireArguments().getBoolean("is_dismissable")) {
            // This only runs when the arguments say the screen cannot be dismissed. The callback
            // then replaces the normal back navigation with the exit confirmation. Because it is
            // bound to viewLifecycleOwner, it is removed when the view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                ExitConfirmDialog(this@LoginFragment)
            }
        }

        // Login options are loaded only when the state holds no actions yet. A view recreated over
        // a surviving view model reuses what it already has.
        if ((viewModel.state.value as LoginViewModel.LoginState).actions.value.isEmpty()) {
            viewLifecycleOwner.lifecycleScope.launch {
                refreshLoginAndGatewaysAction()
            }
        }
    }

    /**
     * A null action gives a null id, which matches no branch, so nothing happens.
     */
    override fun onGuidedActionClicked(action: GuidedAction?) {
        when (action?.id) {
            LoginViewModel.preferencesItem.value.id -> findNavController().navigate("app_preferences")
            LoginViewModel.facebookItem.value.id -> findNavController().navigate("facebook_login")
            LoginViewModel.googleItem.value.id -> findNavController().navigate("google_login")
            LoginViewModel.macAddressItem.value.id -> findNavController().navigate("mac_login")
            LoginViewModel.providerItem.value.id -> findNavController().navigate("provider")
            LoginViewModel.qrCodeItem.value.id -> findNavController().navigate("qr_login")
            LoginViewModel.skipItem.value.id -> {
                // The flag is written with apply, which saves asynchronously. The skip result
                // carries an empty bundle because listeners only need the event.
                sharedPreferences.edit().putBoolean("already_skipped_login", true).apply()
                setFragmentResult("LoginFragment.onSkip", Bundle.EMPTY)
            }
            LoginViewModel.logInItem.value.id -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.actions.send(LoginViewModel.LoginAction.CancelAction)
                }
            }
            LoginViewModel.systemSettingsItem.value.id -> {
                val systemSettingsPin = getString(R.string.settings_pin)

                // AtvLauncher builds always open the system settings directly
                if ("exampleGooglePlayStore".equals("AtvLauncher", ignoreCase = true)) {
                    startActivity(Intent(Settings.ACTION_SETTINGS).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    })
                } else {
                    // A PIN of exactly four characters is put into the route so the PIN screen can
                    // check it, for example "system_settings_pin/1234". Any other length opens the
                    // settings route without a PIN step.
                    if (systemSettingsPin.length == 4) {
                        findNavController().navigate("system_settings_pin/$systemSettingsPin")
                    } else {
                        findNavController().navigate("system_settings")
                    }
                }
            }
            // Runs the same refresh as the first load, so a failed fetch can be retried from the
            // list.
            LoginViewModel.tryAgainItem.value.id -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    refreshLoginAndGatewaysAction()
                }
            }
        }
    }

    override fun onProvideTheme(): Int {
        return R.style.LoginGuidedStep
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return object : ProviderGuidedActionPresenter(get()) {
            /**
             * The three spacer items get their own view types 1, 2 and 3. onProvideItemLayoutId
             * maps these to the divider, processing and logo layouts. Every other action keeps the
             * parent's view type.
             */
            override fun getItemViewType(action: GuidedAction?): Int {
                val viewType = when (action?.id) {
                    LoginViewModel.spacerItem.id -> 1
                    LoginViewModel.spacerTwoItem.value.id -> 2
                    LoginViewModel.spacerThreeItem.value.id -> 3
                    else -> super.getItemViewType(action)
                }

                return viewType
            }

            override fun onBindViewHolder(vh: GuidedActionsStylist.ViewHolder, action: GuidedAction?) {
                super.onBindViewHolder(vh, action)

                // Only view type 3 needs extra binding. Its logo drawable is looked up by resource
                // name at bind time, not by a compiled reference.
                when (vh.itemViewType) {
                    3 -> {
                        val imageViewLogo = vh.itemView.findViewById<ImageView>(R.id.imageViewLogo)

                        val logoId: Int? = this@LoginFragment.resources.getIdentifier(
                            "login_guided_action_logo",
                            "drawable",
                            requireContext().packageName
                        )

                        imageViewLogo.load(logoId)
                    }
                }
            }

            /**
             * When editing ends, the text of the edited field is sent to the view model as an
             * update action. A null edit view or null text becomes the empty string. Fields other
             * than login and password are ignored.
             */
            override fun onEditingModeChange(
                vh: GuidedActionsStylist.ViewHolder,
                editing: Boolean,
                withTransition: Boolean
            ) {
                super.onEditingModeChange(vh, editing, withTransition)

                if (!editing) {
                    when (vh.action?.id) {
                        LoginViewModel.loginItem.value.id -> {
                            viewLifecycleOwner.lifecycleScope.launch {
                                viewModel.actions.send(
                                    LoginViewModel.LoginAction.UpdateLoginAction(vh.editableTitleView?.text?.toString().orEmpty())
                                )
                            }
                        }
                        LoginViewModel.passwordItem.value.id -> {
                            viewLifecycleOwner.lifecycleScope.launch {
                                viewModel.actions.send(
                                    LoginViewModel.LoginAction.UpdatePasswordAction(vh.editableTitleView?.text?.toString().orEmpty())
                                )
                            }
                        }
                    }
                }
            }

            /**
             * These ids must match the view types returned by getItemViewType. A type with no
             * entry here falls back to the parent's layout.
             */
            override fun onProvideItemLayoutId(viewType: Int): Int {
                return when (viewType) {
                    1 -> R.layout.guided_item_divider
                    2 -> R.layout.guided_item_processing
                    3 -> R.layout.guided_item_logo
                    else -> super.onProvideItemLayoutId(viewType)
                }
            }
        }
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return object : GuidanceStylist() {
            override fun onProvideLayoutId(): Int {
                // A boolean resource chooses between the fill layout and the normal guidance
                // layout, so the choice can vary by resource qualifier without changing code.
                return if (resources.getBoolean(R.bool.center_crop_login_guidance_image)) {
                    R.layout.guidance_login_fill
                } else {
                    R.layout.guidance_login
                }
            }

            override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                guidance: GuidanceStylist.Guidance
            ): View {
                // The parent creates the view first; iconView can only be changed after that.
                val view = super.onCreateView(inflater, container, guidance)

                if (!"exampleGooglePlayStore".equals("Multivendor", ignoreCase = true)) {
                    iconView.visibility = View.VISIBLE
                }

                return view
            }
        }
    }

    /**
     * Returns the Login screen instance stored when the fragment was created.
     */
    override fun getScreenInfo(): Screen?
        = stylistConfig

}
