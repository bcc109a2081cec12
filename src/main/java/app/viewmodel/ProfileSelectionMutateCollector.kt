package app.viewmodel

import app.viewmodel.ProfileListViewModel.ProfileMutation
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileSelectionMutateCollector (
    private val `this$0`: ProfileSelectionViewModel,
    private val `$this_flow`: FlowCollector<ProfileMutation>,
) {
    /**
     * ClearError goes out first so an earlier error is gone before reloading. On failure only
     * SetError is emitted, with no SetData.
     */
    suspend operator fun invoke() {
        `$this_flow`.emit(ProfileMutation.ClearError)

        try {
            val profiles = `this$0`.profileRepository.profileFindAll()

            `$this_flow`.emit(ProfileMutation.SetData(
                profiles
            ))
        } catch (error: Throwable) {
            timber.log.Timber.e(error, "Failed to fetch data")

            `$this_flow`.emit(ProfileMutation.SetError(
                error
            ))
        }
    }
}
