/*
 * Shows a guided-step error screen for a suspected wrong device clock, with an action that opens
 * the system date settings. Once the view is started, it checks the clock every two seconds until
 * the year reaches 2020, then posts a try-again fragment result. Clicking action 2 posts a skip
 * result instead. Both results carry an empty bundle, so the listener learns only which key fired.
 * Back presses are intercepted for as long as the view lives.
 */
package app.tv.ui

import analytics.Screen
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.setFragmentResult
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidanceStylist
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import app.tv.LauncherChecker
import br.darkflix.darkflixplus.tv.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

class IncorrectDateTimeFragment : BaseGuidedStepFragment() {
    override fun onCreateActions(list: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        list.add(
            GuidedAction.Builder(requireContext())
                .id(1L)
                .title(requireContext().getString(R.string.label_open_date_time_settings))
                .build()
        )
        if ("sampleGooglePlayStore".equals("AtvLauncher", ignoreCase = true)) {
            val context = requireContext()
            list.add(
                GuidedAction.Builder(context)
                    .id(2L)
                    .description(context.getString(R.string.message_you_wont_be_able_to_access_login_features))
                    .focusable(true)
                    .multilineDescription(true)
                    .title(context.getString(R.string.label_skip))
                    .build()
            )
        }
    }

    override fun onCreateGuidance(): GuidanceStylist.Guidance =
        GuidanceStylist.Guidance(
            getString(R.string.message_incorrect_date_time_suspected),
            getString(R.string.message_incorrect_date_time_suspected_description, Date()),
            null, null
        )

    override fun onGuidedActionClicked(action: GuidedAction?) {
        // The action is nullable, so a null action gives a null id and matches no branch.
        when (action?.id) {
            1L -> startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
            2L -> setFragmentResult(
                "IncorrectDateTimeFragment.onSkip",
                Bundle.EMPTY
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // whenStarted suspends the polling while the view is below STARTED, and the launch is
            // tied to the view lifecycle, so the loop is cancelled along with the view.
            viewLifecycleOwner.whenStarted {
                // Poll until the device clock reports a plausible year
                while (Calendar.getInstance().get(Calendar.YEAR) < 2020) {
                    delay(2000)
                }
                setFragmentResult(
                    "IncorrectDateTimeFragment.onTryAgain",
                    Bundle.EMPTY
                )
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // When the app is not the default launcher, back opens the exit confirmation with
            // uiStyle 0. Otherwise the always-enabled callback consumes the press, and nothing
            // happens.
            if (!LauncherChecker.isDefaultLauncher(requireContext())) findNavController().navigate("exit_confirmation?uiStyle=0")
        }
    }

    override fun getScreenInfo(): Screen = Screen.IncorrectDateTimeError.INSTANCE
}
