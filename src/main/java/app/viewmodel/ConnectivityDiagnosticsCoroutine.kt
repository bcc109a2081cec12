/*
 * Builds the network diagnostics screen as a list of preference rows and emits it to the collector
 * in stages as results arrive. The first rows are the device time and the active connection. Then
 * come the diagnostics for two paths and, when a CDN source exists, one row per edge. Every
 * emission before the last puts a loading row in front of the shared prefs list, so each emission
 * repeats all rows gathered so far. The last emission drops the loading row and appends a
 * run-again row.
 */
package app.viewmodel

import app.model.rows.PreferenceModel
import app.viewmodel.PreferencesViewModel.Mutation
import app.viewmodel.PreferencesViewModel as ConnectivityDiagnosticsViewModel
import app.repository.findAllEdges
import br.darkflix.darkflixplus.tv.R
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

internal suspend fun ConnectivityDiagnosticsViewModel.connectivityDiagnostics(
    collector: FlowCollector<Mutation>
) {
    val loadingPreference = PreferenceModel(titleResId = R.string.label_loading)
    val prefs = mutableListOf<PreferenceModel>()
    prefs += PreferenceModel(
        iconResId = R.drawable.ic_prefs_date_time,
        titleResId = R.string.label_device_time,
        summary = Date().toString()
    )

    // Ethernet is checked before Wi-Fi, so Wi-Fi is shown only when Ethernet is down; with neither
    // connected an offline row is added, yet the diagnostics below still run.
    diagnosticsRepository.let { networkMonitor ->
        if (networkMonitor.isEthernetConnected()) {
            prefs += PreferenceModel(
                iconResId = R.drawable.ic_prefs_ethernet,
                titleResId = R.string.label_settings_ethernet,
                summary = networkMonitor.getEthernetAddresses().joinToString("\n")
            )
        } else if (networkMonitor.isWifiConnected()) {
            prefs += PreferenceModel(
                iconResId = R.drawable.ic_prefs_wifi,
                title = networkMonitor.getWifiSsid(),
                summary = networkMonitor.getWifiAddresses().joinToString("\n")
            )
        } else {
            prefs += PreferenceModel(
                iconResId = R.drawable.ic_diagnostic_error,
                titleResId = R.string.message_you_are_offline_check_your_connection
            )
        }
    }

    // This first emission shows the connection rows before any diagnostic runs.
    collector.emit(Mutation.SetPreferenceModels(listOf(loadingPreference) + prefs))

    // The summary text returned by runDiagnostic also picks the row's icon through
    // diagnosticIconFor; the same pattern is repeated for deviceId.
    var path = "${accountId}api/"
    var summary = runDiagnostic(path)
    var icon = diagnosticIconFor(summary)
    prefs += PreferenceModel(
        title = path,
        summary = summary,
        iconResId = icon
    )

    path = deviceId
    summary = runDiagnostic(path)
    icon = diagnosticIconFor(summary)
    prefs += PreferenceModel(
        title = path,
        summary = summary,
        iconResId = icon
    )

    // Edge rows are added only when preferencesRepository is non-null; this emission shows the two
    // path results while the edges are fetched and tested.
    preferencesRepository?.let { cdns ->
        collector.emit(Mutation.SetPreferenceModels(listOf(loadingPreference) + prefs))

        try {
            val urls = cdns.findAllEdges()
            // distinct makes each URL run once even when edges share it, e.g. three edges over two
            // URLs run two diagnostics; each edge then reads its result back from the map.
            val map = urls.asSequence().map { it.url }.distinct().map {
                it to runDiagnostic(it)
            }.toMap()

            urls.forEach {
                // When the map lookup gives null, return@forEach skips this edge and adds no row
                // for it.
                prefs += PreferenceModel(
                    title = it.name,
                    summary = map[it.url] ?: return@forEach,
                    iconResId = diagnosticIconFor(map[it.url] ?: return@forEach)
                )
            }
        } catch (e: Throwable) {
            // A failure while fetching or diagnosing the edges adds one error row with the
            // exception message instead of the edge rows, and the function goes on to its final
            // emission.
            e.printStackTrace()
            prefs += PreferenceModel(
                iconResId = R.drawable.ic_diagnostic_error,
                titleResId = R.string.label_unable_to_retrieve_cdn_list,
                summary = e.localizedMessage
            )
        }
    }

    // This is the only row given a key.
    prefs += PreferenceModel(key = "pref_run_again", titleResId = R.string.label_run_again)
    collector.emit(Mutation.SetPreferenceModels(prefs))
}
