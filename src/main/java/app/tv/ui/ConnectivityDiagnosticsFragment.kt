/*
 * Hosts the connectivity diagnostics preference screen. Once the view exists it launches bindUi,
 * which draws the rows and triggers a first load. Clicking the row keyed pref_run_again sends
 * another Load to the same view model, and any other click goes to the base class.
 */
package app.tv.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import app.viewmodel.PreferencesViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Preference screen listing the results of the connectivity diagnostics. */
class ConnectivityDiagnosticsFragment : PreferencesFragment() {

    internal val viewModel: PreferencesViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle scope ends this coroutine when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { bindUi() }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean = when (preference.key) {
        "pref_run_again" -> {
            viewLifecycleOwner.lifecycleScope.launch { viewModel.actions.send(PreferencesViewModel.Action.Load.instance) }
            true
        }
        else -> super.onPreferenceTreeClick(preference)
    }
}
