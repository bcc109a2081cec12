/*
 * Drives a region-selection screen through the ReactorViewModel pipeline. An Action goes to
 * handleAction, which actionToMutations also calls, and comes back as a cold flow of Mutations;
 * reduce then folds each Mutation into a new immutable State. Load and SelectRegion do their work
 * in continuation objects that receive this view model, while reduce only rebuilds State through
 * State.copy and its keep-flags. The shown region list lives in a Revisioned holder, and
 * previousRegions is a stash that ResetSelection fills and RestoreRegions reads back. Before any
 * ResetSelection, RestoreRegions therefore restores the empty list from the initial State.
 */
package app.viewmodel;

import app.model.rows.FilterOption;
import app.repository.ChannelRepository;
import app.repository.ChannelRepository2;
import app.tv.Revisioned;
import kotlinx.coroutines.channels.Channel;
import eu.obvano.data.model.Device;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.CoroutineDispatcher;
import se.i_2;

public final class DeviceRegionViewModel
       extends ReactorViewModel<DeviceRegionViewModel.Action, DeviceRegionViewModel.Mutation, DeviceRegionViewModel.State> {

    public final String dvbNetwork;
    public final ChannelRepository regionRepository;
    public final ChannelRepository2 deviceRepository;

    public final Channel regionsChannel;
    public final kotlinx.coroutines.flow.Flow regionsFlow;
    public final Channel devicesChannel;
    public final kotlinx.coroutines.flow.Flow devicesFlow;

    /**
     * Create a [DeviceRegionViewModel].
     */
    public DeviceRegionViewModel(
            String dvbNetwork,
            ChannelRepository regionRepository,
            ChannelRepository2 deviceRepository,
            CoroutineDispatcher defaultDispatcher
    ) {
        // The initial State comes from State(0): no device, an empty previousRegions, and an empty
        // list inside a new Revisioned.
        super(new State(0), defaultDispatcher);

        i_2.f(dvbNetwork, "dvbNetwork");
        i_2.f(defaultDispatcher, "defaultDispatcher");
        this.dvbNetwork = dvbNetwork;
        this.regionRepository = regionRepository;
        this.deviceRepository = deviceRepository;

        // Capacity 0 makes this a rendezvous channel: each send suspends until a collector of
        // regionsFlow takes the value, and BufferOverflow.SUSPEND keeps that suspension instead of
        // dropping values.
        regionsChannel = kotlinx.coroutines.channels.ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // With receiveAsFlow, several collectors share the channel and each value reaches only one
        // of them, unlike a shared flow that broadcasts.
        regionsFlow = FlowKt.receiveAsFlow(regionsChannel);
        // The device pair uses the same rendezvous setup, independent of the region pair.
        devicesChannel = kotlinx.coroutines.channels.ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        devicesFlow = FlowKt.receiveAsFlow(devicesChannel);
    }

    @Override
    public final Flow handleAction(Action value) {
        Action action = (Action) value;
        i_2.f(action, "action");
        kotlinx.coroutines.flow.Flow flow;
        // Load and SelectRegion are the only handled subclasses. The flow builders are cold, so a
        // continuation body runs only when the pipeline collects the returned flow, and again on
        // every collection.
        if (action instanceof Action.Load) {
            flow = FlowKt.flow(new DvbRegionMutateContinuation(this, null));
        } else {
            if (!(action instanceof Action.SelectRegion)) {
                // Any other Action subclass reaches this throw, so a new subclass needs its own
                // branch here or it fails at runtime.
                throw new NoWhenBranchMatchedException();
            }
            // The SelectRegion instance is passed to the continuation together with this view
            // model.
            flow = FlowKt.flow(
                    new DvbRegionUpdateContinuation(this, action, null)
            );
        }
        return flow;
    }

    @Override
    public final State reduce(Mutation mutationValue, State stateValue) {
        Mutation mutation = (Mutation) mutationValue;
        State state = (State) stateValue;
        i_2.f(mutation, "mutation");
        i_2.f(state, "state");
        State newState;
        
        // copy flags: 1 keeps device, 2 keeps previousRegions and 4 keeps regions from the old
        // state. Here 6 = 2|4, so only the device changes, to the mutation's device.
        if (mutation instanceof Mutation.SetDevice) {
            newState = State.copy(
                    state, ((Mutation.SetDevice) mutation).device, null, null, 6
            );
        } else {
            // Current list of regions
            State oldState;
            // Read before the branches. Only ResetSelection uses it, as the list to stash in
            // previousRegions.
            List regionsList = (List) (oldState = state).regions.value;

            // The single-entry list [EmptyOption] replaces the shown regions on ClearRegions and
            // on ResetSelection.
            FilterOption defaultItem = FilterOption.EmptyOption.instance;
            if (mutation instanceof Mutation.ClearRegions) {
                List dummyList = kotlin.collections.CollectionsKt.listOf(defaultItem);

                // Flags 3 = 1|2 keep device and previousRegions. The new list goes through
                // Revisions.update with the old Revisioned, so the result is derived from the
                // previous holder rather than built fresh.
                newState = State.copy(
                        oldState, null, null, app.util.Revisions.update(oldState.regions, dummyList), 3
                );
            } else if (mutation instanceof Mutation.SetRegions) {
                // Stores the mutation's list object as given; the list is not copied on the way
                // in.
                newState = State.copy(
                        oldState,
                        null,
                        null,
                        app.util.Revisions.update(oldState.regions, ((Mutation.SetRegions) mutation).regions),
                        3
                );
            } else if (mutation instanceof Mutation.RestoreRegions) {
                // Brings back whatever ResetSelection last stashed. SetDevice, ClearRegions and
                // SetRegions all keep previousRegions, so those mutations in between leave the
                // stash intact.
                newState = State.copy(
                        oldState,
                        null,
                        null,
                        app.util.Revisions.update(oldState.regions, oldState.previousRegions),
                        3
                );
            } else if (mutation instanceof Mutation.ResetSelection) {
                // Flags 1 keep only the device. previousRegions takes the shown list and the shown
                // list becomes the placeholder. Trace: shown [A, B] gives previous [A, B] and
                // shown [Empty]; a second ResetSelection right after gives previous [Empty].
                List dummyList = kotlin.collections.CollectionsKt.listOf(defaultItem);

                newState = State.copy(
                        oldState,
                        null,
                        regionsList,
                        app.util.Revisions.update(oldState.regions, dummyList),
                        1
                );
            } else {
                // Every Mutation subclass must have a branch above, or reducing it ends here.
                throw new NoWhenBranchMatchedException();
            }
        }

        return newState;
    }

    /**
     * Actions
     */
    public static abstract class Action {

        public static final class Load extends Action {
            public static final Load instance = new Load();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                Action.Load = instance;
            }
        }

        /** The shared Load, for callers that name it as a value. */
        public static Load Load = Action.Load.instance;

        /**
         * Carries a region id that may be null. Equality and hash depend only on that id, and a
         * null id hashes to 0.
         */
        public static final class SelectRegion extends Action {
            public final Long regionId;

            public SelectRegion(Long regionId) {
                this.regionId = regionId;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }

                if (!(obj instanceof SelectRegion) ) {
                    return false;
                }

                SelectRegion other = (SelectRegion) obj;
                return i_2.a(regionId, other.regionId);
            }

            @Override
            public int hashCode() {
                Long regionId = this.regionId;
                return regionId == null ? 0 : regionId.hashCode();
            }

            @Override
            public String toString() {
                return "SelectRegion(regionId=" + this.regionId + ')';
            }
        }
    }

    /**
     * Mutations
     */
    public static abstract class Mutation {

        public static final class SetDevice extends Mutation {
            public final Device device;

            public SetDevice(Device device) {
                i_2.f(device, "device");
                this.device = device;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else {
                    return !(other instanceof SetDevice) ? false :
                                 i_2.a(device, ((SetDevice) other).device);
                }
            }

            @Override
            public int hashCode() {
                return device.hashCode();
            }

            @Override
            public String toString() {
                return "SetDevice(device=" + device + ")";
            }
        }

        /**
         * The stateless mutations are single shared instances, and reduce tells them apart with
         * instanceof rather than equals.
         */
        public static final class ClearRegions extends Mutation {
            public static final ClearRegions instance = new ClearRegions();
            static {
                // When this class is initialised first, the outer field was read before instance was set.
                Mutation.ClearRegions = instance;
            }
        }

        public static final class SetRegions extends Mutation {
            public final List<FilterOption> regions;

            /**
             * @param regions The list of [FilterOption]s
             */
            public SetRegions(List<? extends FilterOption> regions) {
                // The cast is unchecked and keeps the caller's list object, so later changes to
                // that list show through in any State built from it.
                this.regions = (List<FilterOption>) regions;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }

                if (!(obj instanceof SetRegions) )
                    return false;

                SetRegions other = (SetRegions) obj;
                return i_2.a(regions, other.regions);
            }

            @Override
            public int hashCode() {
                return regions.hashCode();
            }

            @Override
            public String toString() {
                return "SetRegions(regions=" + this.regions + ')';
            }
        }

        public static final class RestoreRegions extends Mutation {
            public static final RestoreRegions instance = new RestoreRegions();
            static {
                // When this class is initialised first, the outer field was read before instance was set.
                Mutation.RestoreRegions = instance;
            }
        }

        public static final class ResetSelection extends Mutation {
            public static final ResetSelection instance = new ResetSelection();
            static {
                // When this class is initialised first, the outer field was read before instance was set.
                Mutation.ResetSelection = instance;
            }
        }

        /** The three stateless mutations, for callers that name them as values. */
        public static ClearRegions ClearRegions = Mutation.ClearRegions.instance;
        public static RestoreRegions RestoreRegions = Mutation.RestoreRegions.instance;
        public static ResetSelection ResetSelection = Mutation.ResetSelection.instance;
    }

    /**
     * State
     */
    public static final class State {
        /**
         * Null until a SetDevice is reduced. hashCode and toString handle the null case.
         */
        public final Device device;
        /**
         * Holds the list that the most recent ResetSelection took from regions; RestoreRegions
         * writes it back into regions.
         */
        public final List<FilterOption> previousRegions;
        /**
         * The shown region list. reduce replaces it only through app.util.Revisions.update on the
         * current holder.
         */
        public final Revisioned<List<FilterOption>> regions;

        /** Create [State]. */
        public State(
                Device device,
                List<? extends FilterOption> previousRegions,
                Revisioned<List<FilterOption>> regions
        ) {
            i_2.f(previousRegions, "previousRegions");
            i_2.f(regions, "regions");

            this.device = device;
            this.previousRegions = (List<FilterOption>) previousRegions;
            this.regions = regions;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof State)) {
                return false;
            }

            State other = (State)obj;
            return !i_2.a(this.device, other.device) ? false
                            : (!i_2.a(previousRegions, other.previousRegions)) ? false
                                            : (!i_2.a(regions, other.regions)) ? false
                                                            : true;
        }

        @Override
        public int hashCode() {
            Device device = this.device;
            // Combines the fields as ((deviceHash * 31) + previousHash) * 31 + regionsHash. A null
            // device contributes 0 to the first term.
            int result = device == null ? 0 : device.hashCode();

            result = (result * 31) + previousRegions.hashCode();
            result = (result * 31) + regions.hashCode();

            return result;
        }

        @Override
        public String toString() {
            return "State(device=" + device +
                   ", previousRegions=" + previousRegions + ", regions=" + regions + ")";
        }

        /**
         * Each set bit in flags takes that field from state and ignores the passed argument: 1 =
         * device, 2 = previousRegions, 4 = regions. Example: flags 3 with regions R gives
         * State(state.device, state.previousRegions, R).
         */
        public static State copy(
                State state,
                Device device,
                List previousRegions,
                Revisioned regions,
                int flags
        ) {
            if ((flags & 1) != 0) {
                device = state.device;
            }
            if ((flags & 2) != 0) {
                previousRegions = state.previousRegions;
            }
            if ((flags & 4) != 0) {
                regions = state.regions;
            }

            i_2.f(previousRegions, "previousRegions");
            i_2.f(regions, "regions");

            return new State(device, previousRegions, regions);
        }

        // Default-argument form: no device and empty region lists
        public State(int mask) {
            // The mask is not read, so every call gives a fresh State with a null device and empty
            // lists.
            this(null, kotlin.collections.CollectionsKt.emptyList(), new Revisioned<List<FilterOption>>(1, kotlin.collections.CollectionsKt.emptyList()));
        }

        public State() {
            // Gives the same empty state as State(int).
            this(0);
        }
    }

    /** The mutation stage of the base pipeline; handleAction holds its body. */
    @Override
    public final kotlinx.coroutines.flow.Flow actionToMutations(Action action) {
        // The base pipeline's mutations come straight from handleAction, so both entry points
        // return an equivalent cold flow for the same action.
        return handleAction(action);
    }
}
