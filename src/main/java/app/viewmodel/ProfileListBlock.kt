package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow body of ProfileListViewModel's LoadProfiles action: runs
 * ProfileSelectionMutateCollector.kt. The continuation slot is always null and not used.
 */
internal class ProfileListBlock(
    private val viewModel: ProfileListViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<ProfileListViewModel.ProfileMutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ProfileListViewModel.ProfileMutation>) {
        ProfileSelectionMutateCollector(viewModel, collector)()
    }
}
