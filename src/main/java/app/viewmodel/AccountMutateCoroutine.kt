/*
 * Builds the rows of the account settings screen and emits them as a single SetData mutation. It
 * fetches the customer on the repository's IO dispatcher and the vendor; either failure is logged
 * and treated as null. It then adds a profile row, an account action row with id 1 (only if it
 * holds any action) and an app row with id 2. AccountMutateCoroutine runs this for a given
 * collector.
 */
package app.viewmodel

import br.darkflix.darkflixplus.tv.R
import app.model.rows.AccountRow.Profile as ActionRow
import app.model.rows.AccountRow.Single as ProfileRow
import app.model.rows.ActionModel
import app.model.rows.DvbRegionsSettingsActionModel
import app.viewmodel.ProgramListViewModel as AccountViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import timber.log.Timber as Logger

private suspend fun AccountViewModel.mutate(collector: FlowCollector<AccountViewModel.Mutation>) {
  val setup = mutableListOf<Any>()

  val customer = try {
    customerRepository?.let { repository ->
      withContext(repository.ioDispatcher) {
        repository.findCustomer(includeUnassociated = false)
      }
    }
  } catch (e: Throwable) {
    Logger.d(e, "Failed to fetch customer")
    null
  }
  val vendor = try {
          vendorRepository?.findWithCurrentId()
        } catch (e: Throwable) {
          Logger.d(e, "Failed to fetch vendor")
          null
        }

  val showCurrent = channelFilter.isLoggedIn()
  val showChild = channelFilter.currentProfile()
  // The profile row needs a selected profile and a known, non-guest customer, so a failed customer
  // fetch (null) hides it.
  if (showChild != null && customer != null && !customer.isGuest) {
    setup.add(ProfileRow(showChild))
  }
  val account = mutableListOf<ActionModel>()
  if (showChild != null) {
    // && binds tighter than ||, so this holds when not logged in, or when the customer is a
    // non-guest; a logged-in guest or null customer fails.
    if (!showCurrent || customer != null && !customer.isGuest) {
      account.add(ActionModel(R.id.action_change_profile))
    }
    account.add(ActionModel(R.id.action_favorite_channels))
    if (!showCurrent || customer != null && !customer.isGuest) {
      if (vendor?.isQrScanEnabled == true) {
        account.add(ActionModel(R.id.action_qr_scan))
      }
      account.add(ActionModel(R.id.action_log_out))
    }
  } else {
    if (!"exampleGooglePlayStore".equals("Multivendor", ignoreCase = true) || isLoginAvailable) {
      account.add(ActionModel(R.id.action_log_in))
    }
  }
  // The account row is skipped when it is empty, for example with no profile and no login action.
  if (account.isNotEmpty()) {
    setup.add(ActionRow(1, account))
  }

  val app = mutableListOf<ActionModel>()
  app.add(ActionModel(R.id.action_app_preferences))
  // A null vendor or region list fails the == true check, so this entry also needs a profile and
  // sortByTime.
  if (showChild != null && sortByTime && vendor?.dvbRegions?.isNotEmpty() == true) {
    app.add(DvbRegionsSettingsActionModel(vendor.dvbRegions))
  }
  if ("exampleGooglePlayStore".equals("Launcher", ignoreCase = true)) {
    app.add(ActionModel(R.id.action_system_settings))
  }
  // The app row is always added because it holds at least the preferences action.
  setup.add(ActionRow(2, app))

  collector.emit(AccountViewModel.Mutation.SetData(setup))
}

/**
 * The flow body of ProgramListViewModel's Refresh action: runs mutate. The continuation slot is
 * always null and not used.
 */
internal class AccountMutateCoroutine(
    private val viewModel: AccountViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<AccountViewModel.Mutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<AccountViewModel.Mutation>) {
        viewModel.mutate(collector)
    }
}
