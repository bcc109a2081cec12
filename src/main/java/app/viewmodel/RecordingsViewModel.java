/*
 * Runs a recordings screen through the same action, mutation and state loop as
 * ContentListViewModel, but over ContentRow lists. Refresh becomes a cold flow built from
 * RecordingsMutation, which is handed this model, and reduce folds each emitted Mutation into an
 * immutable State. SetData swaps the rows and shows the no-recordings text for lists of at most
 * one row. SetError empties the rows and shows the error text. Reset clears only the error. State
 * starts with an empty list and the progress bar visible.
 */
package app.viewmodel;

import app.model.rows.ContentRow;
import app.repository.CustomerRepository;
import app.repository.RecordingRepository;
import app.tv.Revisioned;
import app.util.NavUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class RecordingsViewModel extends ReactorViewModel {
    public final CustomerRepository repository;

    public final RecordingRepository settings;

    public RecordingsViewModel(CustomerRepository repository, RecordingRepository recordingRepository, CoroutineDispatcher defaultDispatcher) {
        // Super must run first, so the default State is built before the fields are assigned;
        // State(0) ignores its argument.
        super(new State(0), defaultDispatcher);
        se.i_2.f(defaultDispatcher, "defaultDispatcher");
        this.repository = repository;
        this.settings = recordingRepository;
    }

    @Override
    public final Flow handleAction(Object action) {
        // A non-Action value fails this cast with ClassCastException before any branch is taken.
        Action action2 = (Action) action;
        se.i_2.f(action2, "action");
        // Refresh is the only Action handled. Anything else throws NoWhenBranchMatchedException,
        // so a new Action needs a branch here.
        if (!(action2 instanceof Action.Refresh)) {
            throw new NoWhenBranchMatchedException();
        }
        // The producer gets this model and a null second argument. FlowKt.flow makes the result
        // cold, so nothing runs until it is collected, and each collection runs the work again.
        RecordingsMutation mutations = new RecordingsMutation(this, null);
        return FlowKt.flow(mutations);
    }

    @Override
    public final Object reduce(Object mutation, Object state) {
        // Both arguments arrive as Object from the base pipeline; these casts fail fast on any
        // other type.
        Mutation mutation2 = (Mutation) mutation;
        se.i_2.f(mutation2, "mutation");
        State state2 = (State) state;
        se.i_2.f(state2, "state");

        if (mutation2 instanceof Mutation.SetData) {
            List<ContentRow> rows = ((Mutation.SetData) mutation2).rows;
            // The rows go through NavUtils.withValue on the previous Revisioned, the error is
            // cleared, and the bar is hidden. The no-recordings text shows for 0 or 1 rows and
            // hides from 2 rows up, unlike the isEmpty test in ContentListViewModel.
            return State.copy(NavUtils.withValue(state2.rows, rows), null, false, false, rows.size() <= 1);
        }
        if (mutation2 instanceof Mutation.SetError) {
            // On error the rows become an empty list through withValue, the throwable is kept, and
            // only the error text shows; the no-recordings text stays hidden.
            return State.copy(NavUtils.withValue(state2.rows, kotlin.collections.CollectionsKt.emptyList()), ((Mutation.SetError) mutation2).error, true, false, false);
        }
        // Reset is the last Mutation handled; any other value throws NoWhenBranchMatchedException.
        if (!(mutation2 instanceof Mutation.Reset)) {
            throw new NoWhenBranchMatchedException();
        }
        // Reset keeps the same Revisioned and the progress and no-recordings flags as they were,
        // clearing only the error and hiding its text.
        return State.copy(state2.rows, null, false, state2.isProgressBarVisible, state2.isNoRecordingsTextViewVisible);
    }

    public static abstract class Action {

        public static final class Refresh extends Action {
            public static final Action.Refresh INSTANCE = new Action.Refresh();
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

        public static final class Reset extends Mutation {
            public static final Mutation.Reset INSTANCE = new Mutation.Reset();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                Mutation.Reset = INSTANCE;
            }
        }

        /** The shared Reset, for callers that name it as a value. */
        public static Reset Reset = Mutation.Reset.INSTANCE;

        public static final class SetData extends Mutation {

            public final List<ContentRow> rows;

            /**
             * Both constructors pass rows to a check and then store the reference without copying.
             * Reduce later calls size on this same list.
             */
            public SetData(ArrayList rows) {
                super();
                se.i_2.f(rows, "rows");
                this.rows = rows;
            }

            /** The same, for callers that hold the rows as a plain list. */
            public SetData(List<ContentRow> rows) {
                // checkNotNullParameter throws here if rows is null, so a null list is rejected
                // before any mutation reaches reduce.
                super();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rows, "rows");
                this.rows = rows;
            }

            @Override
            public final boolean equals(Object object) {
                if (this == object) {
                    return true;
                }
                if (!(object instanceof Mutation.SetData)) {
                    return false;
                }
                Mutation.SetData other = (Mutation.SetData) object;
                return se.i_2.a(this.rows, other.rows);
            }

            @Override
            public final int hashCode() {
                return rows.hashCode();
            }

            @Override
            public final String toString() {
                return "SetData(rows=" + rows + ")";
            }
        }

        public static final class SetError extends Mutation {

            public final Throwable error;

            public SetError(Throwable error) {
                this.error = error;
            }

            @Override
            public final boolean equals(Object object) {
                if (this == object) {
                    return true;
                }
                if (!(object instanceof Mutation.SetError)) {
                    return false;
                }
                Mutation.SetError other = (Mutation.SetError) object;
                return se.i_2.a(this.error, other.error);
            }

            @Override
            public final int hashCode() {
                return this.error.hashCode();
            }

            @Override
            public final String toString() {
                return "SetError(exception=" + error + ")";
            }
        }
    }

    /**
     * An immutable snapshot that reduce replaces as a whole through copy. Equals and hashCode
     * cover all five fields.
     */
    public static final class State {

        public final Revisioned<List<ContentRow>> rows;
        public final Throwable error;
        public final boolean isErrorTextViewVisible;

        public final boolean isProgressBarVisible;

        public final boolean isNoRecordingsTextViewVisible;

        public State() {
            this(0);
        }

        public State(int i2) {
            // The int is ignored. The default wraps an empty list in a Revisioned built with 1,
            // has no error, and shows only the progress bar until the first mutation is reduced.
            this(new Revisioned(1, kotlin.collections.CollectionsKt.emptyList()), null, false, true, false);
        }

        public State(Revisioned<List<ContentRow>> revisioned, Throwable throwable, boolean z, boolean z2, boolean z3) {
            se.i_2.f(revisioned, "rows");
            this.rows = revisioned;
            this.error = throwable;
            this.isErrorTextViewVisible = z;
            this.isProgressBarVisible = z2;
            this.isNoRecordingsTextViewVisible = z3;
        }

        /**
         * Every field must be restated, as the Reset branch of reduce does for the fields it
         * keeps.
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
            return this.isNoRecordingsTextViewVisible == other.isNoRecordingsTextViewVisible;
        }

        @Override
        public final int hashCode() {
            // Fields are folded with 31 in declaration order, with each flag counted as 1 or 0.
            // Rows hash 2, no error and flags true/false/true give (((62*31+1)*31+0)*31)+1 =
            // 1848035.
            int hashCode = this.rows.hashCode();
            int hashCode2 = (hashCode * 31) + (this.error == null ? 0 : this.error.hashCode());
            return ((((hashCode2 * 31) + (this.isErrorTextViewVisible ? 1 : 0)) * 31 + (this.isProgressBarVisible ? 1 : 0)) * 31) + (this.isNoRecordingsTextViewVisible ? 1 : 0);
        }

        @Override
        public final String toString() {
            return "State(rows=" + this.rows + ", error=" + this.error + ", isErrorTextViewVisible=" + this.isErrorTextViewVisible + ", isProgressBarVisible=" + this.isProgressBarVisible + ", isNoRecordingsTextViewVisible=" + this.isNoRecordingsTextViewVisible + ")";
        }
    }

    /** The mutation stage of the base pipeline; handleAction holds its body. */
    @Override
    public final kotlinx.coroutines.flow.Flow actionToMutations(Object action) {
        return handleAction(action);
    }
}
