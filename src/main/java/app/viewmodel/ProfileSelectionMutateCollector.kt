/*
 * Loads all profiles for the selection screen. It first clears any shown error, then emits the
 * fetched list, or on failure logs and emits the error instead; cancellation is rethrown so it is
 * not reported as an error.
 */
package app.viewmodel

import app.viewmodel.ProfileListViewModel.ProfileMutation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileSelectionMutateCollector (
    private val `this$0`: ProfileSelectionViewModel,
    private val `$this_flow`: FlowCollector<ProfileMutation>,
) {
    suspend operator fun invoke() {
        `$this_flow`.emit(ProfileMutation.ClearError)

        val profiles = try {
            `this$0`.profileRepository.profileFindAll()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            timber.log.Timber.e(error, "Failed to fetch data")

            `$this_flow`.emit(ProfileMutation.SetError(
                error
            ))
            return
        }

        `$this_flow`.emit(ProfileMutation.SetData(
            profiles
        ))
    }
}
