/*
 * Shows a guided-step screen for picking a region within one DVB network, whose type comes from
 * the fragment arguments and is also passed to the view model as its parameter. Clicks go to the
 * view model as SelectRegion actions on its action channel, and bindUi runs in the view lifecycle
 * scope once the view exists. A custom presenter gives two reserved action ids their own divider
 * and processing layouts.
 */
package app.tv.ui

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import androidx.lifecycle.lifecycleScope
import analytics.Screen
import app.viewmodel.DeviceRegionViewModel
import br.darkflix.darkflixplus.tv.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DvbRegionSelectionFragment : BaseGuidedStepFragment() {
    companion object {
        const val ZERO_INDEX = 0
    }

    /**
     * Lazy, so the arguments are read on first use. requireArguments throws if none were set, and
     * a missing key yields null.
     */
    private val dvbNetwork by lazy { requireArguments().getString("dvb_network") }
    internal val remainingNetworks = lazy {
        requireArguments().getStringArrayList("remaining_dvb_networks") ?: emptyList()
    }

    private val viewModel by viewModel<DeviceRegionViewModel> { parametersOf(dvbNetwork) }

    /** The view model, for the binding helpers that read it through its holder. */
    internal val viewModelLazy: Lazy<DeviceRegionViewModel>
        get() = lazyOf(viewModel)

    override fun getScreenInfo() = Screen.DvbRegionSelection.INSTANCE

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        // An unknown or missing network type gives a null name, and then the guidance has no
        // description.
        val dvbTypeName = dvbNetwork?.let {
            when (it) {
                "TYPE_DVB_T" -> "DVB-T"
                "TYPE_DVB_T2" -> "DVB-T2"
                "TYPE_DVB_C" -> "DVB-C"
                "TYPE_DVB_S" -> "DVB-S"
                else -> null
            }
        }

        val description = dvbTypeName?.let { getString(R.string.label_select_dvb_region, it) }
        return GuidanceStylist.Guidance(description, null, null, null)
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        // Action id -1 selects no region and is sent as null. A null action also gives null.
        val regionId = if (action?.id == -1L) null else action?.id
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actions.send(DeviceRegionViewModel.Action.SelectRegion(regionId))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            bindUi()
        }
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist =
        object : BaseGuidedStepFragment.ProviderGuidedActionPresenter(FragmentContext(this)) {
            // Id -2 maps to view type 3 (divider layout) and -3 maps to type 4 (processing
            // layout). All other ids keep the base presenter's types.
            override fun getItemViewType(action: GuidedAction?): Int =
                when (action?.id) {
                    -2L -> 3
                    -3L -> 4
                    else -> super.getItemViewType(action)
                }

            override fun onProvideItemLayoutId(viewType: Int): Int =
                when (viewType) {
                    3 -> R.layout.guided_item_divider
                    4 -> R.layout.guided_item_processing
                    else -> super.onProvideItemLayoutId(viewType)
                }
        }
}
