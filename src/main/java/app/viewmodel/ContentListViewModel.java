/*
 * Runs a list screen of home cards through the action, mutation and state loop it inherits from
 * ReactorViewModel. A Refresh action is turned by handleAction into a cold flow built from
 * NextPlaybackItemsMutation, and each Mutation that flow emits is folded into the current State by
 * reduce. State starts with an empty row list and the progress bar showing. SetData replaces the
 * rows and hides the bar, SetError empties the rows and shows the error text, and Reset clears
 * only the error. The mutation producer is handed this model, so it can reach the public id, type
 * and source fields.
 */
package app.viewmodel;

import app.model.ItemType;
import app.model.rows.HomeCardModel;
import app.repository.RecommendationRepository;
import app.tv.Revisioned;
import app.util.NavUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ContentListViewModel extends ReactorViewModel {
    public final long id;
    public final ItemType type;
    public final RecommendationRepository source;

    public ContentListViewModel(long id, ItemType type, RecommendationRepository source, CoroutineDispatcher defaultDispatcher) {
        // Java requires super to run first, so the initial State is built before anything below.
        // State(0) ignores its argument and yields the default state.
        super(new State(0), defaultDispatcher);
        se.i_2.f(type, "type");
        se.i_2.f(defaultDispatcher, "defaultDispatcher");
        this.id = id;
        this.type = type;
        this.source = source;
    }

    @Override
    public final Flow handleAction(Object action) {
        // The base class hands actions over untyped. A value that is not an Action fails on this
        // cast with ClassCastException before any branch is taken.
        Action action2 = (Action) action;
        se.i_2.f(action2, "action");
        // Refresh is the only Action handled. Any other subclass throws
        // NoWhenBranchMatchedException, so a new Action needs a branch here.
        if (!(action2 instanceof Action.Refresh)) {
            throw new NoWhenBranchMatchedException();
        }
        // The producer gets this model and a null second argument. FlowKt.flow wraps it as a cold
        // flow: nothing runs until the returned flow is collected, and the work starts again on
        // each collection.
        NextPlaybackItemsMutation mutations = new NextPlaybackItemsMutation(this, null);
        return FlowKt.flow(mutations);
    }

    /**
     * The state flow typed with this model's State, for Kotlin callers.
     */
    @SuppressWarnings("unchecked")
    public final kotlinx.coroutines.flow.StateFlow<State> getListState() {
        // The cast through Object changes only the static type. Generic arguments are erased, so
        // no runtime check happens on the State parameter.
        return (kotlinx.coroutines.flow.StateFlow<State>) (Object) this.state;
    }

    @Override
    public final Object reduce(Object mutation, Object state) {
        // Both the mutation and the state arrive as Object. These casts fail fast if the pipeline
        // passes any other type.
        Mutation mutation2 = (Mutation) mutation;
        se.i_2.f(mutation2, "mutation");
        State state2 = (State) state;
        se.i_2.f(state2, "state");

        // The new rows go through NavUtils.withValue on the previous Revisioned. The error is
        // cleared, the error text and progress bar are hidden, and the no-data text is shown only
        // for an empty list: 0 cards gives true, 3 cards gives false.
        if (mutation2 instanceof Mutation.SetData) {
            List<HomeCardModel> list = ((Mutation.SetData) mutation2).rows;
            return State.copy(NavUtils.withValue(state2.rows, list), null, false, false, list.isEmpty());
        }
        if (mutation2 instanceof Mutation.SetError) {
            // On error the rows become an empty list through the same withValue path, the
            // throwable is kept, and only the error text is visible. The no-data text stays hidden
            // even though the rows are now empty.
            return State.copy(NavUtils.withValue(state2.rows, kotlin.collections.CollectionsKt.emptyList()), ((Mutation.SetError) mutation2).error, true, false, false);
        }
        // Reset is the last Mutation handled; any other value throws NoWhenBranchMatchedException.
        if (!(mutation2 instanceof Mutation.Reset)) {
            throw new NoWhenBranchMatchedException();
        }
        // Reset reuses the same Revisioned without calling withValue and keeps the progress and
        // no-data flags as they were. It clears only the error and hides its text.
        return State.copy(state2.rows, null, false, state2.isProgressBarVisible, state2.isNoDataTextViewVisible);
    }

    public static abstract class Action {

        public static final class Refresh
                extends ContentListViewModel.Action {
            public static final ContentListViewModel.Action.Refresh INSTANCE = new ContentListViewModel.Action.Refresh();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                Action.Refresh = INSTANCE;
            }
        }

        /** The shared Refresh, for callers that name it as a value. */
        public static Refresh Refresh = Action.Refresh.INSTANCE;
    }

    /**
     * These are the only inputs reduce accepts. SetData and SetError compare by their single
     * field, while Reset is shared through its INSTANCE.
     */
    public static abstract class Mutation {

        public static final class Reset
                extends ContentListViewModel.Mutation {
            public static final ContentListViewModel.Mutation.Reset INSTANCE = new ContentListViewModel.Mutation.Reset();
        }

        /** The shared Reset, for callers that name it as a value. */
        public static Reset Reset = ContentListViewModel.Mutation.Reset.INSTANCE;

        public static final class SetData
                extends ContentListViewModel.Mutation {
            public final List<HomeCardModel> rows;

            /**
             * Both constructors store the list reference they receive without copying it. Reduce
             * later hands this same list to withValue and calls isEmpty on it, so a null list
             * makes reduce fail.
             */
            public SetData(ArrayList rows) {
                this.rows = rows;
            }

            /** The same, for callers that hold the cards as a plain list. */
            public SetData(List<HomeCardModel> rows) {
                this.rows = rows;
            }

            @Override
            public final boolean equals(Object object) {
                if (this == object) {
                    return true;
                }
                if (!(object instanceof ContentListViewModel.Mutation.SetData)) {
                    return false;
                }
                ContentListViewModel.Mutation.SetData other = (ContentListViewModel.Mutation.SetData) object;
                return se.i_2.a(this.rows, other.rows);
            }

            @Override
            public final int hashCode() {
                return this.rows.hashCode();
            }

            @Override
            public final String toString() {
                return "SetData(rows=" + this.rows + ")";
            }
        }

        public static final class SetError
                extends ContentListViewModel.Mutation {
            public final Throwable error;

            public SetError(Throwable error) {
                this.error = error;
            }

            @Override
            public final boolean equals(Object object) {
                if (this == object) {
                    return true;
                }
                if (!(object instanceof ContentListViewModel.Mutation.SetError)) {
                    return false;
                }
                ContentListViewModel.Mutation.SetError other = (ContentListViewModel.Mutation.SetError) object;
                return se.i_2.a(this.error, other.error);
            }

            @Override
            public final int hashCode() {
                return this.error.hashCode();
            }

            @Override
            public final String toString() {
                return "SetError(exception=" + this.error + ")";
            }
        }
    }

    /**
     * An immutable snapshot that reduce replaces as a whole through copy. Equals and hashCode
     * cover all five fields, so snapshots with equal fields compare equal.
     */
    public static final class State {
        public final Revisioned<List<HomeCardModel>> rows;
        public final Throwable error;
        public final boolean isErrorTextViewVisible;

        public final boolean isProgressBarVisible;

        public final boolean isNoDataTextViewVisible;

        public State(int i2) {
            // The int is ignored. The default wraps an empty list in a Revisioned built with 1,
            // has no error, and shows only the progress bar; this is the state seen before any
            // mutation is reduced.
            this(new Revisioned(1, kotlin.collections.CollectionsKt.emptyList()), null, false, true, false);
        }

        public State() {
            this(0);
        }

        public State(Revisioned<List<HomeCardModel>> revisioned, Throwable throwable, boolean z, boolean z2, boolean z3) {
            se.i_2.f(revisioned, "rows");
            this.rows = revisioned;
            this.error = throwable;
            this.isErrorTextViewVisible = z;
            this.isProgressBarVisible = z2;
            this.isNoDataTextViewVisible = z3;
        }

        /**
         * Copy is static and takes every field, so callers must restate the fields they keep
         * unchanged, as the Reset branch of reduce does.
         */
        public static State copy(Revisioned revisioned, Throwable throwable, boolean z, boolean z2, boolean z3) {
            se.i_2.f(revisioned, "rows");
            return new State(revisioned, throwable, z, z2, z3);
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof State)) {
                return false;
            }
            State other = (State) object;
            if (!se.i_2.a(this.rows, other.rows)) {
                return false;
            }
            if (!se.i_2.a(this.error, other.error)) {
                return false;
            }
            if (this.isErrorTextViewVisible != other.isErrorTextViewVisible) {
                return false;
            }
            if (this.isProgressBarVisible != other.isProgressBarVisible) {
                return false;
            }
            return this.isNoDataTextViewVisible == other.isNoDataTextViewVisible;
        }

        @Override
        public final int hashCode() {
            // Fields are folded with 31 in declaration order, with each flag counted as 1 or 0.
            // For example, rows hash 2, no error and flags false/true/false give
            // (((62*31+0)*31+1)*31)+0 = 1847073.
            int hashCode = this.rows.hashCode();
            int hashCode2 = (hashCode * 31) + (this.error == null ? 0 : this.error.hashCode());
            return ((((hashCode2 * 31) + (this.isErrorTextViewVisible ? 1 : 0)) * 31 + (this.isProgressBarVisible ? 1 : 0)) * 31) + (this.isNoDataTextViewVisible ? 1 : 0);
        }

        @Override
        public final String toString() {
            return "State(rows=" + this.rows + ", error=" + this.error + ", isErrorTextViewVisible=" + this.isErrorTextViewVisible + ", isProgressBarVisible=" + this.isProgressBarVisible + ", isNoDataTextViewVisible=" + this.isNoDataTextViewVisible + ")";
        }
    }

    /** The mutation stage of the base pipeline; handleAction holds its body. */
    @Override
    public final kotlinx.coroutines.flow.Flow actionToMutations(Object action) {
        return handleAction(action);
    }
}
