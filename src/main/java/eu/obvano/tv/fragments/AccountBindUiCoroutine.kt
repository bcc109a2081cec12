/*
 * Keeps the account screen's rows in step with its view model while the view is at least started.
 * One child coroutine turns each new list of AccountRow into Leanback rows and submits it to the
 * rows fragment's adapter. A second child coroutine asks the view model for a refresh. Settings
 * actions become presenters chosen by their resource id, and an action with no matching presenter
 * is left out of its row.
 */
package eu.obvano.tv.fragments

import android.content.Context
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Row
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import br.darkflix.darkflixplus.tv.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import presenters.AppPreferencesPresenter
import presenters.ChangeProfilePresenter
import presenters.DvbRegionsPresenter
import presenters.FavoriteChannelsPresenter
import presenters.LogInPresenter
import presenters.LogOutPresenter
import presenters.QrScanPresenter
import presenters.SystemSettingsPresenter
import app.model.rows.AccountRow
import app.model.rows.DvbRegionsSettingsActionModel
import app.model.rows.SettingsAction
import app.model.rows.SingleItemRow
import app.viewmodel.ProgramListViewModel

class AccountBindUiCoroutine(
    private val fragment: AccountFragment,
) {
    /**
     * repeatOnLifecycle cancels this block when the view drops below STARTED and runs it again on
     * each return to STARTED, so a Refresh is sent every time the screen starts again.
     */
    suspend operator fun invoke() = fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            fragment.accountViewModel.state
                .map { state -> state.rows }
                .distinctUntilChanged()
                .collect { rows ->
                    val rowsFragment = fragment.rowsFragment
                    // distinctUntilChanged above means only a changed row list is rebuilt and
                    // submitted here; the null argument is the commit callback.
                    rowsFragment.rowsAdapter.submitList(rows.map { row -> row.toRow(rowsFragment) }, null)
                }
        }
        // The send is launched on its own so that a suspended send cannot hold up the row
        // collector.
        launch { fragment.accountViewModel.actions.send(ProgramListViewModel.Action.Refresh) }
    }

    private fun AccountRow.toRow(rowsFragment: AccountFragment.RowsFragment): Row =
        when (this) {
            is AccountRow.Single -> SingleItemRow().apply { setItem(this@toRow.item) }
            is AccountRow.Profile -> {
                // 1 is the profile row, 2 the settings row
                val headerLabel = when (id) {
                    1L -> rowsFragment.resources.getString(R.string.label_profile)
                    2L -> rowsFragment.resources.getString(R.string.label_settings)
                    else -> null
                }
                // The header id is the row's own id; any id other than 1 or 2 gets a null header
                // label.
                ListRow(
                    HeaderItem(id, headerLabel),
                    ArrayObjectAdapter(rowsFragment.headerAdapter).apply {
                        val context = rowsFragment.requireContext()
                        // mapNotNull drops actions that have no presenter, so a row can end up
                        // with fewer items than it has actions, or with none.
                        val presenters = actions.mapNotNull { action ->
                            action.presenter(context)
                        }
                        setItems(presenters, null)
                    }
                )
            }
        }

    private fun SettingsAction.presenter(context: Context) =
        when (id) {
            R.id.action_app_preferences -> AppPreferencesPresenter(context)
            R.id.action_change_profile -> ChangeProfilePresenter(context)
            // A presenter is made only when this action carries dvbRegions; otherwise the result
            // is null and the action is dropped.
            R.id.action_dvb_regions_selection -> (this as? DvbRegionsSettingsActionModel)?.let { DvbRegionsPresenter(context, it.dvbRegions) }
            R.id.action_favorite_channels -> FavoriteChannelsPresenter(context)
            R.id.action_log_in -> LogInPresenter(context)
            R.id.action_log_out -> LogOutPresenter(context)
            R.id.action_qr_scan -> QrScanPresenter(context)
            R.id.action_system_settings -> SystemSettingsPresenter(context)
            else -> null
        }
}
