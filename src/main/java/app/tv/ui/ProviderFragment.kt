/*
 * Runs the provider-selection guided step, with a default-provider action, a change-provider
 * action and an editable provider-name field. bindUi is launched in the view lifecycle scope once
 * the view exists. User input reaches ProviderViewModel as actions sent on its channel from that
 * scope, and providerChangeHandler decides whether a chosen provider just closes the screen or is
 * reported as a fragment result.
 */
package app.tv.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import androidx.lifecycle.lifecycleScope
import analytics.Screen
import app.navigation.NavUtils
import app.viewmodel.ProviderViewModel
import br.darkflix.darkflixplus.tv.R
import eu.obvano.data.model.Provider
import eu.obvano.tv.utils.ProviderManager
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProviderFragment : BaseGuidedStepFragment() {
    internal val viewModel by viewModel<ProviderViewModel>()

    override fun getScreenInfo() = Screen.ProviderSelection.INSTANCE

    override fun onProvideTheme() = R.style.LoginGuidedStep

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance =
        GuidanceStylist.Guidance(getString(R.string.label_provider), null, null, null)

    override fun onGuidedActionClicked(action: GuidedAction?) {
        when (action?.id) {
            ProviderViewModel.defaultProviderItem.id ->
                // Only the multivendor build saves the provider through the view model
                if ("exampleGooglePlayStore".equals("Multivendor", ignoreCase = true)) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.actions.send(ProviderViewModel.Action.SaveProvider)
                    }
                } else {
                    // This branch hands the shared default provider straight to
                    // providerChangeHandler instead of sending an action to the view model.
                    providerChangeHandler(ProviderManager.shared.defaultProvider)
                }

            ProviderViewModel.changeProviderItem.id -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.actions.send(ProviderViewModel.Action.SubmitProvider)
                }
            }

            else -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            bindUi()
        }
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist =
        object : BaseGuidedStepFragment.ProviderGuidedActionPresenter(FragmentContext(this)) {
            override fun getItemViewType(action: GuidedAction?): Int =
                when (action?.id) {
                    // These ids get view types 1 and 2, which map to the divider and processing
                    // layouts below. Every other action keeps the base presenter's type.
                    ProviderViewModel.dividerItem.id -> 1
                    ProviderViewModel.processingItem.id -> 2
                    else -> super.getItemViewType(action)
                }

            override fun onProvideItemLayoutId(viewType: Int): Int =
                when (viewType) {
                    1 -> R.layout.guided_item_divider
                    2 -> R.layout.guided_item_processing
                    else -> super.onProvideItemLayoutId(viewType)
                }

            override fun onEditingModeChange(
                vh: GuidedActionsStylist.ViewHolder,
                editing: Boolean,
                withTransition: Boolean,
            ) {
                super.onEditingModeChange(vh, editing, withTransition)
                // When editing of the provider-name field ends, its current text is sent as
                // UpdateProviderName. A missing title view or text becomes an empty string.
                if (!editing && vh.action?.id == ProviderViewModel.providerNameItem.id) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        val text = vh.editableTitleView?.text?.toString().orEmpty()
                        viewModel.actions.send(ProviderViewModel.Action.UpdateProviderName(text))
                    }
                }
            }
        }

    /**
     * If the provider equals the current value of the shared provider flow, nothing has changed
     * and the screen is simply popped. Otherwise the provider is put in a bundle under "provider"
     * and published as the "ProviderFragment.onProviderChanged" result for any listener registered
     * under that key.
     */
    internal val providerChangeHandler: (Provider) -> Unit = { provider ->
        if (provider == ProviderManager.shared.providerFlow.value) {
            NavUtils.navController(this).popBackStack()
        } else {
            setFragmentResult("ProviderFragment.onProviderChanged", bundleOf("provider" to provider))
        }
    }
}
