/*
 * Keeps the state of a screen of guided action rows for a provider: the rows shown now, the rows
 * shown before them, a new Provider and the provider name. The row models are built once into
 * static fields from the Function0 singletons, and the first State lists four of them. mutate maps
 * UpdateProviderName straight to a SetProviderName mutation and hands SaveProvider and
 * SubmitProvider to ProviderSaveFlow and ProviderSubmitContinuation, which get this view model.
 * reduce applies each mutation through State.copy. Each instance also creates its own rendezvous
 * channel and the flow reading it.
 */
package app.viewmodel;

import app.tv.Revisioned;
import eu.obvano.data.model.Provider;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.flow.Flow;
import app.model.rows.GuidedActionModel;
import app.repository.SectionRepository;
import util.NavUtils;

public final class ProviderViewModel extends ReactorViewModel<ProviderViewModel.ProviderAction, ProviderViewModel.ProviderMutation, ProviderViewModel.State> {

    /**
     * Class initialisation invokes each lambda singleton exactly once, before any constructor of
     * this class or of State can read these fields.
     */
    public static final GuidedActionModel providerNameItem = (GuidedActionModel) ProviderNameItem.INSTANCE.invoke();
    public static final GuidedActionModel changeProviderItem = (GuidedActionModel) ChangeProviderItem.INSTANCE.invoke();
    public static final GuidedActionModel defaultProviderItem = (GuidedActionModel) DefaultProviderItem.INSTANCE.invoke();
    public static final GuidedActionModel providerOptionFour = (GuidedActionModel) ProviderOptionFour.INSTANCE.invoke();
    public static final GuidedActionModel providerOptionFive = (GuidedActionModel) ProviderOptionFive.INSTANCE.invoke();

    /** The row shown while a lookup runs and the divider between the two choices, under the names the screen reads. */
    public static final GuidedActionModel processingItem = providerOptionFour;
    public static final GuidedActionModel dividerItem = providerOptionFive;

    public final SectionRepository providerRepository;

    public ProviderViewModel(SectionRepository providerRepository, kotlinx.coroutines.CoroutineDispatcher defaultDispatcher) {
        super(new State(0), defaultDispatcher);
        this.providerRepository = providerRepository;
        // Capacity 0 with BufferOverflow.SUSPEND makes a rendezvous channel: each send suspends
        // until a receiver takes the value, so nothing is buffered.
        actionChannel = kotlinx.coroutines.channels.ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // receiveAsFlow consumes from the channel, so when several collectors run, each sent value
        // reaches only one of them.
        actionFlow = kotlinx.coroutines.flow.FlowKt.receiveAsFlow(actionChannel);
    }

    /**
     * The inputs mutate handles; the two stateless ones are shared singletons.
     */
    public abstract static class ProviderAction {
        public static final class UpdateProviderName extends ProviderAction {

            /**
             * Must not be null: hashCode calls providerName.hashCode().
             */
            public final String providerName;

            public UpdateProviderName(String providerName) {
                this.providerName = providerName;
            }

            @Override
            public final String toString() {
                return ab.d.j(new StringBuilder("UpdateProviderName(providerName="), providerName, ")");
            }

            @Override
            public final int hashCode() {
                return providerName.hashCode();
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ProviderAction.UpdateProviderName)) {
                    return false;
                }
                if (!se.i_2.a(providerName, ((ProviderAction.UpdateProviderName) other).providerName)) {
                    return false;
                }
                return true;
            }
        }

        /**
         * Carries no data, so one shared instance serves every save request.
         */
        public static final class SaveProvider extends ProviderAction {
            public static final ProviderAction.SaveProvider INSTANCE = new ProviderAction.SaveProvider();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                ProviderAction.SaveProvider = INSTANCE;
            }
        }

        /**
         * Carries no data, so one shared instance serves every submit request.
         */
        public static final class SubmitProvider extends ProviderAction {
            public static final ProviderAction.SubmitProvider INSTANCE = new ProviderAction.SubmitProvider();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                ProviderAction.SubmitProvider = INSTANCE;
            }
        }

        /** The two stateless actions, for callers that name them as values. */
        public static SaveProvider SaveProvider = ProviderAction.SaveProvider.INSTANCE;
        public static SubmitProvider SubmitProvider = ProviderAction.SubmitProvider.INSTANCE;
    }

    /** The actions under the names the screen sends them by. */
    public static final class Action {
        /**
         * The same instances as the INSTANCE fields of ProviderAction, so either name sends the
         * same object.
         */
        public static final ProviderAction.SaveProvider SaveProvider = ProviderAction.SaveProvider.INSTANCE;
        public static final ProviderAction.SubmitProvider SubmitProvider = ProviderAction.SubmitProvider.INSTANCE;

        /**
         * Builds a fresh UpdateProviderName on each call; two with the same name compare equal
         * through its equals.
         */
        public static ProviderAction.UpdateProviderName UpdateProviderName(String providerName) {
            return new ProviderAction.UpdateProviderName(providerName);
        }

        /**
         * Private, so Action serves only as a holder of static members.
         */
        private Action() {
        }
    }

    /**
     * Created per instance in the constructor; values sent here come out of actionFlow.
     */
    public final kotlinx.coroutines.channels.Channel actionChannel;

    public final kotlinx.coroutines.flow.Flow actionFlow;

    @Override
    public final Flow mutate(ProviderAction action) {
        ProviderAction providerAction = (ProviderAction) action;
        if (providerAction instanceof ProviderAction.UpdateProviderName) {
            // A name update needs no work, so it emits exactly one SetProviderName and completes.
            return kotlinx.coroutines.flow.FlowKt.flowOf(new ProviderMutation.SetProviderName(((ProviderAction.UpdateProviderName) providerAction).providerName));
        }

        if (providerAction instanceof ProviderAction.SaveProvider) {
            // ProviderSaveFlow is given this view model; FlowKt.flow makes the flow cold, so the
            // body runs only when collected.
            return kotlinx.coroutines.flow.FlowKt.flow(new ProviderSaveFlow(this));
        }

        if (providerAction instanceof ProviderAction.SubmitProvider) {
            // Submission is written by ProviderSubmitContinuation, likewise given this view model
            // and run only on collection.
            return kotlinx.coroutines.flow.FlowKt.flow(new ProviderSubmitContinuation(this, null));
        }

        // Any other ProviderAction subtype throws rather than being ignored.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * The changes reduce applies: new rows, a new provider, or a new name.
     */
    public abstract static class ProviderMutation {
        public static final class SetActions extends ProviderMutation {

            /**
             * The rows to show next; reduce wraps them with NavUtils.withValue and keeps the
             * replaced rows as lastActions.
             */
            public final List<GuidedActionModel> actions;

            public SetActions(List<GuidedActionModel> actions) {
                this.actions = actions;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ProviderMutation.SetActions)) {
                    return false;
                }
                if (!se.i_2.a(actions, ((ProviderMutation.SetActions) other).actions)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return actions.hashCode();
            }

            @Override
            public final String toString() {
                return "SetActions(actions=" + actions + ")";
            }
        }

        /**
         * Carries the Provider to store; a null value sets the state's newProvider to null.
         */
        public static final class SetNewProvider extends ProviderMutation {

            public final Provider newProvider;

            public SetNewProvider(Provider newProvider) {
                this.newProvider = newProvider;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ProviderMutation.SetNewProvider)) {
                    return false;
                }
                if (!se.i_2.a(newProvider, ((ProviderMutation.SetNewProvider) other).newProvider)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // A null provider hashes to 0, matching the null case in State.hashCode.
                return newProvider == null ? 0 : newProvider.hashCode();
            }

            @Override
            public final String toString() {
                return "SetNewProvider(newProvider=" + newProvider + ")";
            }
        }

        /**
         * Produced directly by mutate from UpdateProviderName, carrying the same string.
         */
        public static final class SetProviderName extends ProviderMutation {
            public final String providerName;

            public SetProviderName(String providerName) {
                this.providerName = providerName;
            }

            @Override
            public final String toString() {
                return ab.d.j(new StringBuilder("SetProviderName(providerName="), providerName, ")");
            }

            @Override
            public final int hashCode() {
                return providerName.hashCode();
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ProviderMutation.SetProviderName)) {
                    return false;
                }
                if (!se.i_2.a(providerName, ((ProviderMutation.SetProviderName) other).providerName)) {
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public final State reduce(ProviderMutation mutation, State state) {
        ProviderMutation mutation2 = (ProviderMutation) mutation;
        State state2 = (State) state;

        if (mutation2 instanceof ProviderMutation.SetActions) {
            // Mask 12 is 8+4, so providerName and newProvider are kept while actions and
            // lastActions take the arguments. Example: from the initial four rows, SetActions with
            // a single row stores that row as actions and the four rows as lastActions.
            Revisioned<List<GuidedActionModel>> actions = NavUtils.withValue(state2.actions, ((ProviderMutation.SetActions) mutation2).actions);
            // The previously shown actions become the last actions.
            return State.copy(state2, actions, (List<GuidedActionModel>) state2.actions.value, null, null, 12);
        }
        if (mutation2 instanceof ProviderMutation.SetNewProvider) {
            Provider newProvider = ((ProviderMutation.SetNewProvider) mutation2).newProvider;
            // Mask 11 is 8+2+1, so actions, lastActions and providerName are kept and only
            // newProvider changes, to null if the mutation carries null.
            return State.copy(state2, null, null, newProvider, null, 11);
        }
        if (mutation2 instanceof ProviderMutation.SetProviderName) {
            // Mask 7 is 4+2+1, so only providerName changes; rows and provider stay as they are.
            return State.copy(state2, null, null, null, ((ProviderMutation.SetProviderName) mutation2).providerName, 7);
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Its fields are final, so reduce returns a new State for every change.
     */
    public static final class State {
        public final Revisioned<List<GuidedActionModel>> actions;
        /**
         * A plain list, not Revisioned; SetActions fills it with the value of the actions being
         * replaced.
         */
        public final List<GuidedActionModel> lastActions;
        public final Provider newProvider;
        /**
         * Starts as the empty string and is hashed directly, so it must stay non-null.
         */
        public final String providerName;

        public State(Revisioned<List<GuidedActionModel>> actions, List<GuidedActionModel> lastActions, Provider newProvider, String providerName) {
            this.actions = actions;
            this.lastActions = lastActions;
            this.newProvider = newProvider;
            this.providerName = providerName;
        }

        // Each set bit of mask keeps the current state's value instead of the argument.
        public static State copy(State state, Revisioned actions, List lastActions, Provider newProvider, String providerName, int mask) {
            // Unlike the cards-screen copy, no field is forced: each clear bit takes the argument
            // as given, null included. Example: mask 7 keeps the first three fields and replaces
            // only providerName.
            if ((mask & 1) != 0) {
                actions = state.actions;
            }
            if ((mask & 2) != 0) {
                lastActions = state.lastActions;
            }
            if ((mask & 4) != 0) {
                newProvider = state.newProvider;
            }
            if ((mask & 8) != 0) {
                providerName = state.providerName;
            }
            return new State(actions, lastActions, newProvider, providerName);
        }

        /**
         * Starts at revision 1 with rows in this order: name, change, option five, default.
         * lastActions is kotlin.collections.CollectionsKt.emptyList() and no new provider is set.
         */
        public State(int i) {
            // Reading the static row fields here first initialises ProviderViewModel, so they are
            // set even when a State is built on its own.
            this(new Revisioned<List<GuidedActionModel>>(1,
                    (List) kotlin.collections.CollectionsKt.listOf(new GuidedActionModel[]{(GuidedActionModel) ProviderViewModel.providerNameItem.getValue(), (GuidedActionModel) ProviderViewModel.changeProviderItem.getValue(),
                    (GuidedActionModel) ProviderViewModel.providerOptionFive.getValue(), (GuidedActionModel) ProviderViewModel.defaultProviderItem.getValue()})),
                    kotlin.collections.CollectionsKt.emptyList(), null, "");
        }

        public State() {
            // Delegates to the int constructor, so both build the same initial state.
            this(0);
        }

        @Override
        public final String toString() {
            return "State(actions=" + this.actions + ", lastActions=" + this.lastActions + ", newProvider=" + this.newProvider + ", providerName=" + this.providerName + ')';
        }

        @Override
        public final int hashCode() {
            // Declaration order with the 31 multiplier; a null newProvider adds 0, while actions,
            // lastActions and providerName are dereferenced and must be non-null.
            int result = actions.hashCode();
            result = result * 31 + lastActions.hashCode();
            result = result * 31 + (newProvider == null ? 0 : newProvider.hashCode());
            result = result * 31 + providerName.hashCode();
            return result;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof State)) {
                return false;
            }
            if (!se.i_2.a(actions, ((State) other).actions)) {
                return false;
            }
            if (!se.i_2.a(lastActions, ((State) other).lastActions)) {
                return false;
            }
            if (!se.i_2.a(newProvider, ((State) other).newProvider)) {
                return false;
            }
            if (!se.i_2.a(providerName, ((State) other).providerName)) {
                return false;
            }
            return true;
        }
    }

    /** The mutation stage of the base pipeline; mutate holds its body. */
    @Override
    public final kotlinx.coroutines.flow.Flow actionToMutations(ProviderAction action) {
        return mutate(action);
    }
}
