package app.viewmodel;

import analytics.ProfileStore;
import app.model.rows.AccountRow;
import app.repository.CustomerRepository;
import app.repository.VendorRepository;
import java.util.ArrayList;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.CoroutineDispatcher;
import se.i_2;

public final class ProgramListViewModel
        extends ReactorViewModel<ProgramListViewModel.Action, ProgramListViewModel.Mutation, ProgramListViewModel.State> {

    public final CustomerRepository programRepository;
    public final boolean includeHidden;
    public final boolean sortByTime;
    public final ProfileStore channelFilter;
    public final VendorRepository clock;

    public ProgramListViewModel(
            CustomerRepository programRepository,
            boolean includeHidden,
            boolean sortByTime,
            ProfileStore channelFilter,
            VendorRepository clock,
            CoroutineDispatcher defaultDispatcher
    ) {
        // The initial state comes from the mask-taking State constructor, so no rows are present
        // until the first SetData arrives.
        super(new State(0), defaultDispatcher);
        i_2.f(defaultDispatcher, "defaultDispatcher");

        this.programRepository = programRepository;
        this.includeHidden = includeHidden;
        this.sortByTime = sortByTime;
        this.channelFilter = channelFilter;
        this.clock = clock;
    }

    /** The customer repository under the name the flow body of Refresh reads. */
    public final CustomerRepository getCustomerRepository() {
        return this.programRepository;
    }

    /** The vendor repository under the name the flow body of Refresh reads. */
    public final VendorRepository getVendorRepository() {
        return this.clock;
    }

    /** Whether the log-in entry may show (provider_allowed), under the name the flow body reads. */
    public final boolean isLoginAvailable() {
        return this.includeHidden;
    }

    @Override
    public final Flow handleAction(Action value) {
        Action action = (Action) value;
        i_2.f(action, "action");
        // Refresh is the only action handled. Any other Action subclass reaches the throw, so a
        // new action type needs its own branch here.
        if (action instanceof Action.Refresh) {
            return FlowKt.flow(new AccountMutateCoroutine(this, null));
        }

        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final State reduce(Mutation mutationValue, State stateValue) {
        Mutation mutation = (Mutation) mutationValue;
        State state = (State) stateValue;
        i_2.f(mutation, "mutation");
        i_2.f(state, "state");
        // SetData replaces the whole row list, and the previous state's rows are not merged in.
        if (mutation instanceof Mutation.SetData) {
            return new State(((Mutation.SetData) mutation).rows);
        }

        throw new NoWhenBranchMatchedException();
    }

    public static abstract class Action {

        public static final class Refresh extends Action {
            public static final Refresh instance = new Refresh();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                Action.Refresh = instance;
            }
        }

        /** The shared Refresh, for callers that name it as a value. */
        public static Refresh Refresh = Action.Refresh.instance;
    }

    public static abstract class Mutation {

        /**
         * Carries the complete row list that reduce installs as the new state.
         */
        public static final class SetData extends Mutation {
            public final List<AccountRow> rows;

            public SetData(ArrayList rows) {
                this.rows = rows;
            }

            /** The same, for callers that hold the rows as a plain list. */
            public SetData(List<?> rows) {
                this.rows = (List<AccountRow>) rows;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else {
                    return !(other instanceof SetData) ? false :
                            i_2.a(rows, ((SetData) other).rows)
                            ;
                }
            }

            @Override
            public int hashCode() {
                return rows.hashCode();
            }

            @Override
            public String toString() {
                return "SetData(rows=" + rows + ")";
            }
        }
    }

    /**
     * Immutable snapshot of the list screen. Two states are equal when their rows are equal,
     * matching hashCode.
     */
    public static final class State {
        public final List<AccountRow> rows;

        /**
         * Create [State].
         * @param rows The list of [Row]s
         */
        public State(List<? extends AccountRow> rows) {
            i_2.f(rows, "rows");
            this.rows = (List<AccountRow>) rows;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return !(other instanceof State) ? false :
                        i_2.a(rows, ((State) other).rows)
                        ;
            }
        }

        @Override
        public int hashCode() {
            return rows.hashCode();
        }

        @Override
        public String toString() {
            return "State(rows=" + rows + ")";
        }

        // Default-argument form: starts with an empty row list
        public State(int mask) {
            this(kotlin.collections.CollectionsKt.emptyList());
        }

        public State() {
            this(0);
        }
    }

    /** The mutation stage of the base pipeline; handleAction holds its body. */
    @Override
    public final kotlinx.coroutines.flow.Flow actionToMutations(Action action) {
        return handleAction(action);
    }
}
