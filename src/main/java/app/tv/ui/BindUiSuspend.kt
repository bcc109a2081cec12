package app.tv.ui

import android.widget.Toast
import app.model.rows.FilterOption
import app.tv.Revisioned
import app.viewmodel.DeviceRegionViewModel
import br.darkflix.darkflixplus.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import util.buildRegionRoute
import util.getErrorMessage
import androidx.navigation.fragment.NavHostFragment
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Ties the region screen's UI work to the view lifecycle: repeatOnLifecycle runs the block each
 * time the view reaches STARTED, cancels it when the view drops below STARTED, and suspends until
 * the view is destroyed.
 */
class BindUiSuspend(private val fragment: DvbRegionSelectionFragment) {

    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            BindUiLaunchJob(fragment).run(this)
        }
    }
}

class BindUiLaunchJob(private val fragment: DvbRegionSelectionFragment) {

    /**
     * Starts the four jobs as concurrent children of the lifecycle scope and returns without
     * waiting for them, so all four are cancelled together when the view stops and started again
     * on the next start.
     */
    suspend fun run(scope: CoroutineScope) {
        scope.launch {
            ActionsUpdateJob(fragment).run()
        }
        scope.launch {
            ErrorCollectJob(fragment).run()
        }
        scope.launch {
            NetworkCollectJob(fragment).run()
        }
        scope.launch {
            StateCollectJob(fragment).run()
        }
    }
}

class ActionsUpdateJob(private val fragment: DvbRegionSelectionFragment) {

    suspend fun run() {
        // Reading viewModelLazy.value creates the view model on first access.
        val state = fragment.viewModelLazy.value.state
        // distinctUntilChangedBy compares only revisions, so states whose region list keeps the
        // same revision are dropped: revisions 3, 3, 4 rebuild the actions twice, for 3 and 4.
        StateFlowMapper(state)
            .distinctUntilChangedBy(ResultValueMapper)
            .collect(ActionListCollector(fragment))
    }
}

object ResultValueMapper : (Revisioned<*>) -> Long {

    override fun invoke(value: Revisioned<*>): Long = value.revision.toLong()
}

class ActionListCollector(
    private val fragment: DvbRegionSelectionFragment,
) : kotlinx.coroutines.flow.FlowCollector<Revisioned<List<FilterOption>>> {

    override suspend fun emit(value: Revisioned<List<FilterOption>>) {
        // Each FilterOption becomes one action, so the action list keeps the order of the options.
        val actions = value.value.map { option ->
            when (option) {
                is FilterOption.AllOption -> {
                    // The returned context is unused, but requireContext throws
                    // IllegalStateException if the fragment has come off its host before the
                    // action is built.
                    fragment.requireContext()
                    buildAction(id = -2L, title = null, flags = 80, checkSetId = 0)
                }
                is FilterOption.NoneOption -> {
                    // Unlike the other branches, NoneOption is built through GuidedAction.Builder
                    // from its isSelected value and the label_none string.
                    val builder = GuidedAction.Builder(fragment.requireContext())
                    builder.b(option.isSelected)
                    builder.a()
                    builder.b = -1L
                    builder.f(R.string.label_none)
                    builder.g()
                }
                is FilterOption.EmptyOption -> {
                    fragment.requireContext()
                    buildAction(id = -3L, title = null, flags = 80, checkSetId = 0)
                }
                is FilterOption.RegionOption -> {
                    fragment.requireContext()
                    // Lowest bit carries the selection state, the remaining bits are fixed
                    val flags = ((if (option.isSelected) 1 else 0) and 1) or (0x70 and 1.inv())
                    // Traced: 0x70 with bit 0 cleared stays 0x70, so a selected region gets 113
                    // and an unselected one 112.
                    val region = option.region
                    buildAction(id = region.id, title = region.name, flags = flags, checkSetId = 1)
                }
                // FilterOption has no other kinds; this is the throw an exhaustive when compiles to.
                else -> throw NoWhenBranchMatchedException()
            }
        }

        fragment.j = actions
        fragment.f?.p(actions)

        // When no action passes e(), indexOfFirst returns -1 and that -1 is passed on unchanged.
        val selectedIndex = fragment.j.indexOfFirst { it.e() }
        fragment.d_3.b.setSelectedPosition(selectedIndex)
    }

    /**
     * Builds an action field by field: only the id, title, flags and check-set id vary, and every
     * other field gets the same fixed value for each call.
     */
    private fun buildAction(
        id: Long,
        title: CharSequence?,
        flags: Int,
        checkSetId: Int,
    ): GuidedAction {
        val action = GuidedActionFields()
        action.a = id
        action.c = title
        action.g = null
        action.d = null
        action.h = null
        action.b = null
        action.o = null
        action.i = 0
        action.j = 524289
        action.k = 524289
        action.l = 1
        action.m = 1
        action.f = flags
        action.n = checkSetId
        return action.build()
    }
}

/**
 * A cold flow: every collection collects the source state flow again and hands each state on in
 * the collector's own coroutine, with no buffering.
 */
class StateFlowMapper(
    private val source: kotlinx.coroutines.flow.Flow<DeviceRegionViewModel.State>,
) : kotlinx.coroutines.flow.Flow<Revisioned<List<FilterOption>>> {

    override suspend fun collect(
        collector: kotlinx.coroutines.flow.FlowCollector<Revisioned<List<FilterOption>>>
    ) {
        source.collect(StateMapCollector(collector))
    }
}

class StateMapCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Revisioned<List<FilterOption>>>,
) : kotlinx.coroutines.flow.FlowCollector<DeviceRegionViewModel.State> {

    override suspend fun emit(value: DeviceRegionViewModel.State) {
        // regions is already a Revisioned list, so it is forwarded as is, revision included.
        collector.emit(value.regions)
    }
}

class ErrorCollectJob(private val fragment: DvbRegionSelectionFragment) {

    suspend fun run() {
        fragment.viewModelLazy.value.regionsFlow
            .collect(ErrorToastCollector(fragment))
    }
}

class ErrorToastCollector(
    private val fragment: DvbRegionSelectionFragment,
) : kotlinx.coroutines.flow.FlowCollector<Throwable> {

    override suspend fun emit(value: Throwable) {
        // With authentication not required, getErrorMessage is asked for a message; a null result
        // falls back to the generic message.
        val message = getErrorMessage(value, fragment.requireContext(), isAuthRequired = false)
            ?: fragment.resources.getString(R.string.message_something_went_wrong)
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}

class NetworkCollectJob(private val fragment: DvbRegionSelectionFragment) {

    suspend fun run() {
        fragment.viewModelLazy.value.devicesFlow
            .collect(NetworkDialogCollector(fragment))
    }
}

class NetworkDialogCollector(
    private val fragment: DvbRegionSelectionFragment,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The emitted value is ignored. A mutable copy is made so the removal below leaves
        // remainingNetworks untouched.
        val networks = fragment.remainingNetworks.value.toMutableList()
        if (networks.isNotEmpty()) {
            val navController = NavHostFragment.findNavController(fragment)
            // For remaining networks A, B, C, A becomes the next network and B, C are passed to
            // the route builder with 0.
            val nextNetwork = networks.removeAt(0)
            // Continue with the next network, passing on the ones still left
            navController.navigate(buildRegionRoute(networks, nextNetwork, 0))
        } else {
            Toast.makeText(
                fragment.requireContext(),
                R.string.label_dvb_regions_selected,
                Toast.LENGTH_LONG
            ).show()
            // With no networks left, the back stack is popped to the main route, and passing false
            // keeps that destination itself on the stack.
            NavHostFragment.findNavController(fragment).popBackStack("main?is_authenticated={is_authenticated}", false)
        }
    }
}

class StateCollectJob(private val fragment: DvbRegionSelectionFragment) {

    suspend fun run() {
        // Because this job is relaunched on every start, Load is sent again each time the view
        // returns to STARTED.
        fragment.viewModelLazy.value.actions.send(DeviceRegionViewModel.Action.Load)
    }
}
