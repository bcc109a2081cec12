package app.tv.ui

import analytics.Screen
import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import br.darkflix.darkflixplus.tv.R

/**
 * Guided step shown when the middleware reports that this version is outdated. When the update
 * is not required it offers to skip, reported to the caller as "OutdatedVersionFragment.onSkip".
 */
class OutdatedVersionFragment : BaseGuidedStepFragment() {
    private val isUpdateRequired: Boolean
        get() = requireArguments().getBoolean("is_update_required")

    override fun onCreateActions(list: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        if (!isUpdateRequired) {
            list.add(
                GuidedAction.Builder(requireContext())
                    .id(1L)
                    .title(requireContext().getString(R.string.label_skip))
                    .build()
            )
        }
    }

    override fun onCreateGuidance(): GuidanceStylist.Guidance =
        GuidanceStylist.Guidance(
            getString(R.string.message_app_outdated),
            getString(if (isUpdateRequired) R.string.message_app_update_required else R.string.message_app_update_recommended),
            null, null
        )

    override fun onGuidedActionClicked(action: GuidedAction?) {
        if (action?.id == 1L) setFragmentResult("OutdatedVersionFragment.onSkip", Bundle.EMPTY)
    }

    override fun getScreenInfo(): Screen = Screen.OutdatedVersion.INSTANCE
}
