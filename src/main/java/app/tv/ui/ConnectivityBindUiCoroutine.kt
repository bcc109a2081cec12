/*
 * Renders the diagnostics preference screen from the view model's state. While the fragment's view
 * is at least STARTED, one coroutine collects the preference models and hands each new revision to
 * PreferencesCollector, which rebuilds the screen. A second coroutine asks the view model to load.
 */
package app.tv.ui

import androidx.lifecycle.repeatOnLifecycle
import androidx.preference.Preference
import app.tv.Revisioned as Versioned
import app.viewmodel.PreferencesViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.model.rows.PreferenceModel
import androidx.lifecycle.Lifecycle

/** Coroutine body of [ConnectivityDiagnosticsFragment]'s bindUi: renders the diagnostic rows and requests a run. */
internal suspend fun ConnectivityDiagnosticsFragment.bindUi() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
      // The state is cast to PreferencesViewModel.State. An emission whose revision equals the
      // previous one is dropped, so the screen is rebuilt only when the revision changes.
      launch { viewModel.state.map { (it as PreferencesViewModel.State).preferenceModels }.distinctUntilChangedBy { it.revision }.collect(PreferencesCollector(this@bindUi)) }
      // repeatOnLifecycle reruns this block on every return to STARTED, so Load is sent each time.
      launch { viewModel.actions.send(PreferencesViewModel.Action.Load) }
    }
}

/** Replaces the preference screen's rows with one preference per model. */
private class PreferencesCollector(
  private val fragment: ConnectivityDiagnosticsFragment,
) : FlowCollector<Versioned<List<PreferenceModel>>> {
  override suspend fun emit(value: Versioned<List<PreferenceModel>>) {
    val group = fragment.preferenceScreen
    // Clearing first keeps rows from an earlier revision from piling up under the new ones.
    group.removeAll()
    for (model in value.value) {
      val preference = Preference(fragment.requireContext(), null)
      preference.key = model.key
      model.iconResId?.let { preference.setIcon(it) }
      preference.isSelectable = model.isSelectable
      val title = model.title
      // A literal title wins over titleResId, and with neither the title stays unset; the summary
      // follows the same rule below.
      if (title != null) {
        preference.title = title
      } else {
        model.titleResId?.let { preference.setTitle(it) }
      }
      val summary = model.summary
      if (summary != null) {
        preference.summary = summary
      } else {
        model.summaryResId?.let { preference.setSummary(it) }
      }
      group.addPreference(preference)
    }
  }
}
