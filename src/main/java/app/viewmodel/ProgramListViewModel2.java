/*
 * Reactor-style view model for rows of AppList taken from a LauncherAppSource. handleAction maps
 * Action.Start to a cold flow driven by AppsMutateCoroutine, which receives this view model, and
 * reduce folds each Mutation into a new State. The rows sit in a Revisioned wrapper: SetData and
 * SetError pass the current wrapper and a new list through NavUtils.updateRows, while ClearError
 * keeps it. The state starts with no rows and the progress bar shown, and only data or an error
 * hides the bar.
 */
package app.viewmodel;

import app.repository.LauncherAppSource;
import app.tv.Revisioned;
import app.model.AppList;
import kotlin.collections.CollectionsKt;
import common.NavUtils;
import internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ProgramListViewModel2 extends ReactorViewModel<ProgramListViewModel2.Action, ProgramListViewModel2.Mutation, ProgramListViewModel2.State> {
    /**
     * Stored at construction and reachable by AppsMutateCoroutine through the view model it
     * receives.
     */
    public final boolean isLive;
    public final LauncherAppSource repository;

    @Override
    public final Flow handleAction(Action o) {
        Action action = (Action) o;
        // Start is the only Action subclass defined; anything else throws
        // NoWhenBranchMatchedException.
        Intrinsics.checkNotNullParameter(action, "action");
        if (!(action instanceof Action.Start)) {
            throw new NoWhenBranchMatchedException();
        }
        // A new coroutine object for each Start; the flow is cold, so the work begins when the
        // result is collected and repeats for each collection.
        AppsMutateCoroutine mutate = new AppsMutateCoroutine(this, null);
        return FlowKt.flow(mutate);
    }

    @Override
    public final State reduce(Mutation o, State o1) {
        Mutation mutation = (Mutation) o;
        State state = (State) o1;
        State state2;
        Intrinsics.checkNotNullParameter(mutation, "mutation");
        Intrinsics.checkNotNullParameter(state, "state");
        boolean isSetData = mutation instanceof Mutation.SetData;
        // The current Revisioned rows. Each branch either hands them to NavUtils.updateRows with a
        // new list or keeps them as they are.
        Revisioned<List<AppList>> rows = state.rows;
        if (isSetData) {
            List<AppList> newRows = ((Mutation.SetData) mutation).rows;
            // The error is cleared, and both the error view and the progress bar are hidden. The
            // no-data view shows exactly when the new list is empty, so SetData with an empty list
            // gives isNoDataTextViewVisible true. The list must not be null, as isEmpty is called
            // on it.
            state2 = State.create(NavUtils.updateRows(rows, newRows), null, false, false, newRows.isEmpty());
        } else if (mutation instanceof Mutation.SetError) {
            // An error replaces the rows with an empty list through updateRows and stores the
            // exception. It shows the error view and hides both the progress bar and the no-data
            // view, so only the error is visible.
            state2 = State.create(NavUtils.updateRows(rows, CollectionsKt.emptyList()), ((Mutation.SetError) mutation).exception, true, false, false);
        } else {
            if (!(mutation instanceof Mutation.ClearError)) {
                throw new NoWhenBranchMatchedException();
            }
            // ClearError drops the error and hides its view, but keeps rows, progress and no-data
            // flags exactly as they were.
            state2 = State.create(rows, null, false, state.isProgressBarVisible, state.isNoDataTextViewVisible);
        }
        return state2;
    }

    public ProgramListViewModel2(boolean isLive, LauncherAppSource repository, CoroutineDispatcher defaultDispatcher) {
        // The Java super call must come first, so the null check on the dispatcher runs after the
        // base constructor already has it.
        super(new State(0), defaultDispatcher);
        Intrinsics.checkNotNullParameter(defaultDispatcher, "defaultDispatcher");
        this.isLive = isLive;
        this.repository = repository;
    }

    public abstract static class Action {

        public static final class Start extends Action {
            public static final Start INSTANCE = new Start();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                Action.Start = INSTANCE;
            }
        }

        /** The shared Start, for callers that name it as a value. */
        public static Start Start = Action.Start.INSTANCE;
    }

    public static final class State {
        /**
         * Checked non-null by the main constructor and by create.
         */
        public final Revisioned<List<AppList>> rows;
        public final Throwable error;
        public final boolean isErrorTextViewVisible;
        public final boolean isProgressBarVisible;
        public final boolean isNoDataTextViewVisible;

        public State(Revisioned<List<AppList>> rows, Throwable error, boolean isErrorTextViewVisible, boolean isProgressBarVisible, boolean isNoDataTextViewVisible) {
            Intrinsics.checkNotNullParameter(rows, "rows");
            this.rows = rows;
            this.error = error;
            this.isErrorTextViewVisible = isErrorTextViewVisible;
            this.isProgressBarVisible = isProgressBarVisible;
            this.isNoDataTextViewVisible = isNoDataTextViewVisible;
        }

        /** Initial state: no rows yet and the progress bar shown. */
        public State(int i) {
            this(new Revisioned<List<AppList>>(1, CollectionsKt.emptyList()), null, false, true, false);
        }

        public State() {
            this(0);
        }

        /**
         * Static factory used by reduce. It checks rows before the constructor checks them again,
         * so a null rows fails here.
         */
        public static State create(Revisioned rows, Throwable error, boolean isErrorTextViewVisible, boolean isProgressBarVisible, boolean isNoDataTextViewVisible) {
            Intrinsics.checkNotNullParameter(rows, "rows");
            return new State(rows, error, isErrorTextViewVisible, isProgressBarVisible, isNoDataTextViewVisible);
        }

        @Override
        public final int hashCode() {
            // rows comes first and is never null, so its hash is taken directly. The rest fold in
            // with factor 31, with a null error as 0, booleans as 1 or 0, and z ending equal to
            // isNoDataTextViewVisible.
            int hashCode = this.rows.hashCode() * 31;
            Throwable th = this.error;
            int i2 = (hashCode + (th == null ? 0 : th.hashCode())) * 31;
            boolean z = true;
            boolean z2 = this.isErrorTextViewVisible;
            int i3 = (i2 + (z2 ? 1 : 0)) * 31;
            boolean z3 = this.isProgressBarVisible;
            int i4 = (i3 + (z3 ? 1 : 0)) * 31;
            boolean z4 = this.isNoDataTextViewVisible;
            if (!z4) {
                z = z4;
            }
            return i4 + (z ? 1 : 0);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof State)) {
                return false;
            }
            State state = (State) other;
            // Rows equality is whatever Revisioned's equals decides. The other fields follow in
            // order, and the first difference returns false.
            if (!Intrinsics.areEqual(this.rows, state.rows)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.error, state.error)) {
                return false;
            }
            if (this.isErrorTextViewVisible != state.isErrorTextViewVisible) {
                return false;
            }
            if (this.isProgressBarVisible != state.isProgressBarVisible) {
                return false;
            }
            return this.isNoDataTextViewVisible == state.isNoDataTextViewVisible;
        }

        @Override
        public final String toString() {
            return "State(rows=" + this.rows + ", error=" + this.error + ", isErrorTextViewVisible=" + this.isErrorTextViewVisible
                    + ", isProgressBarVisible=" + this.isProgressBarVisible
                    + ", isNoDataTextViewVisible=" + this.isNoDataTextViewVisible + ")";
        }
    }

    public abstract static class Mutation {

        public static final class SetData extends Mutation {
            public final List<AppList> rows;

            /**
             * Java overload resolution picks this raw constructor for an ArrayList argument and
             * the List one for other lists; both store the reference they are given.
             */
            public SetData(ArrayList rows) {
                this.rows = rows;
            }

            /** The same, for callers that hold the rows as a plain list. */
            public SetData(List<AppList> rows) {
                this.rows = rows;
            }

            @Override
            public final String toString() {
                return "SetData(rows=" + this.rows + ")";
            }

            @Override
            public final int hashCode() {
                return this.rows.hashCode();
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SetData)) {
                    return false;
                }
                return Intrinsics.areEqual(this.rows, ((SetData) other).rows);
            }
        }

        public static final class SetError extends Mutation {
            public final Throwable exception;

            public SetError(Throwable exception) {
                this.exception = exception;
            }

            @Override
            public final String toString() {
                return "SetError(exception=" + this.exception + ")";
            }

            @Override
            public final int hashCode() {
                return this.exception.hashCode();
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SetError)) {
                    return false;
                }
                return Intrinsics.areEqual(this.exception, ((SetError) other).exception);
            }
        }

        /**
         * There is no equals of its own, so comparisons use identity and the shared INSTANCE is
         * the value to pass.
         */
        public static final class ClearError extends Mutation {
            public static final ClearError INSTANCE = new ClearError();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                Mutation.ClearError = INSTANCE;
            }
        }

        /** The shared ClearError, for callers that name it as a value. */
        public static ClearError ClearError = Mutation.ClearError.INSTANCE;
    }

    /** The mutation stage of the base pipeline; handleAction holds its body. */
    @Override
    public final kotlinx.coroutines.flow.Flow actionToMutations(Action action) {
        return handleAction(action);
    }
}
