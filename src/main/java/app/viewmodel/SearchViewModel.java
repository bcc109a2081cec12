/*
 * Drives the search screen as a reducer-style view model. For a Search action, handleAction
 * returns a flow from SearchTransformBlock and mutate returns a mutation flow from
 * SearchMutateBlock, each built with the action and this view model. reduce folds SetData,
 * SetError and Clear into a fresh State. That State records which of the error, no-data and
 * progress views show, the result rows after NavUtils.nextRevision, and the current query. Each
 * new State is built through State.create.
 */
package app.viewmodel;

import java.util.List;

import app.model.rows.HomeRowModel;
import app.repository.RecommendationRepository;
import app.tv.Revisioned;
import app.util.NavUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SearchViewModel extends ReactorViewModel {
    public final RecommendationRepository searchRepository;

    /** The base state under this view model's State type, for the Kotlin search screen that reads it. */
    public final kotlinx.coroutines.flow.StateFlow<State> state;

    public SearchViewModel(final RecommendationRepository searchRepository, CoroutineDispatcher defaultDispatcher) {
        super(new State(0), defaultDispatcher);
        this.searchRepository = searchRepository;
        // The same object as the base state, typed as State; the cast is unchecked, so the element
        // type is not verified at runtime.
        this.state = (kotlinx.coroutines.flow.StateFlow<State>) super.state;
    }

    /**
     * Search is the only action; anything else throws NoWhenBranchMatchedException. The flow is
     * cold, so SearchMutateBlock runs per collection and can read the query from the action.
     */
    @Override
    public Flow mutate(Object action) {
        Action _action = (Action) action;
        Intrinsics.checkNotNullParameter(_action, "action");
        if (!(action instanceof Action.Search)) {
            throw new NoWhenBranchMatchedException();
        }
        final Flow flow = FlowKt.flow(new SearchMutateBlock(_action, this, null));
        return flow;
    }

    /**
     * Follows the same single-action rule as mutate, using SearchTransformBlock.
     */
    @Override
    public Flow handleAction(Object action) {
        Action _action = (Action) action;
        Intrinsics.checkNotNullParameter(_action, "action");
        if (!(action instanceof Action.Search)) {
            throw new NoWhenBranchMatchedException();
        }
        final Flow flow = FlowKt.flow(new SearchTransformBlock(_action, this, null));
        return flow;
    }

    /**
     * Never changes its arguments; a null mutation or state fails checkNotNullParameter, and an
     * unknown mutation throws NoWhenBranchMatchedException.
     */
    @Override
    public Object reduce(final Object mutation, final Object state) {
        final Mutation _mutation = (Mutation) mutation;
        final State _state = (State) state;
        Intrinsics.checkNotNullParameter(_mutation, "mutation");
        Intrinsics.checkNotNullParameter(_state, "state");
        if (_mutation instanceof Mutation.SetData) {
            final Mutation.SetData mutation2 = (Mutation.SetData) _mutation;
            final List<HomeRowModel> rows = mutation2.rows;
            // An empty result list gives true here and shows the no-data text. SetData also hides
            // the error view and progress bar and takes its query from the mutation, not from the
            // previous state.
            final boolean isNoDataTextViewVisible = rows.isEmpty();
            final Revisioned<List<HomeRowModel>> rows2 = NavUtils.nextRevision(_state.rows, rows);
            return State.create(null, false, isNoDataTextViewVisible, false, rows2, mutation2.query);

        }
        // An error resets the query to null and shows only the error view. The rows move to their
        // next revision with kotlin.collections.CollectionsKt.emptyList().
        if (_mutation instanceof Mutation.SetError) {
            final Mutation.SetError mutation2 = (Mutation.SetError) _mutation;
            final java.util.List emptyRows = kotlin.collections.CollectionsKt.emptyList();
            final Revisioned<List<HomeRowModel>> rows = NavUtils.nextRevision(_state.rows, emptyRows);
            return State.create(mutation2.exception, true, false, false, rows, null);

        }
        // Shows only the progress bar and empties the rows, but keeps the previous query, unlike
        // SetError, which drops it.
        if (_mutation instanceof Mutation.Clear) {
            final Revisioned<List<HomeRowModel>> rows = NavUtils.nextRevision(_state.rows, kotlin.collections.CollectionsKt.emptyList());
            return State.create(null, false, false, true, rows, _state.query);
        }
        throw new NoWhenBranchMatchedException();
    }


    /**
     * The constructor rejects null rows; error and query may be null, and hashCode handles both.
     */
    public static final class State {
        public final Throwable error;

        public final boolean isErrorTextViewVisible;

        public final boolean isNoDataTextViewVisible;

        public final boolean isProgressBarVisible;

        public final String query;

        public final Revisioned<List<HomeRowModel>> rows;

        public State(Throwable error, boolean isErrorTextViewVisible, boolean isNoDataTextViewVisible, boolean isProgressBarVisible, Revisioned<List<HomeRowModel>> rows, String query) {
            Intrinsics.checkNotNullParameter(rows, "rows");
            this.error = error;
            this.isErrorTextViewVisible = isErrorTextViewVisible;
            this.isNoDataTextViewVisible = isNoDataTextViewVisible;
            this.isProgressBarVisible = isProgressBarVisible;
            this.rows = rows;
            this.query = query;
        }

        /**
         * The int argument is ignored; a new screen starts with no view visible, no query, and
         * rows at revision 1, empty.
         */
        public State(int defaultsMarker) {
            this(null, false, false, false, new Revisioned<List<HomeRowModel>>(1, kotlin.collections.CollectionsKt.emptyList()), (String) null);
        }

        public State() {
            this(0);
        }

        /**
         * Repeats the rows check and calls the constructor; every branch of reduce builds its
         * State here.
         */
        public static SearchViewModel.State create(final Throwable error,
                                               final boolean isErrorTextViewVisible,
                                               final boolean isNoDataTextViewVisible,
                                               final boolean isProgressBarVisible,
                                               final Revisioned<List<HomeRowModel>> rows,
                                               final String query) {
            Intrinsics.checkNotNullParameter(rows, "rows");
            return new SearchViewModel.State(error, isErrorTextViewVisible, isNoDataTextViewVisible, isProgressBarVisible, rows, query);
        }



        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof SearchViewModel.State)) return false;
            final SearchViewModel.State state = (SearchViewModel.State) other;
            if (!(Intrinsics.areEqual(this.error, state.error))) return false;
            if (this.isErrorTextViewVisible != state.isErrorTextViewVisible) return false;
            if (this.isNoDataTextViewVisible != state.isNoDataTextViewVisible) return false;
            if (this.isProgressBarVisible != state.isProgressBarVisible) return false;
            if (!(Intrinsics.areEqual(this.rows, state.rows))) return false;
            if (!(Intrinsics.areEqual(this.query, state.query))) return false;

            return true;
        }

        public int hashCode() {
            // With error and query null and all flags false, this returns 31 * rows.hashCode(),
            // since the first four steps leave 0.
            int result = 0;
            result = 31 * result + (this.error == null ? 0 : this.error.hashCode());
            result = 31 * result + (isErrorTextViewVisible ? 1 : 0);
            result = 31 * result + (isNoDataTextViewVisible ? 1 : 0);
            result = 31 * result + (isProgressBarVisible ? 1 : 0);
            result = 31 * result + this.rows.hashCode();
            result = 31 * result + (this.query == null ? 0 : this.query.hashCode());
            return result;
        }

        public String toString() {
            final StringBuilder ss = new StringBuilder("State(error=");
            ss.append(error);
            ss.append(", isErrorTextViewVisible=");
            ss.append(isErrorTextViewVisible);
            ss.append(", isNoDataTextViewVisible=");
            ss.append(isNoDataTextViewVisible);
            ss.append(", isProgressBarVisible=");
            ss.append(isProgressBarVisible);
            ss.append(", rows=");
            ss.append(rows);
            ss.append(", query=");
            ss.append(query);
            ss.append(')');
            return ss.toString();
        }

    }

    public static abstract class Action {
        public static final class Search extends Action {
            public final String query;

            public Search(String query) {
                this.query = query;
            }

            public String toString() {
                final StringBuilder sb = new StringBuilder();
                sb.append("Search(query=");
                sb.append(query);
                sb.append(')');
                return sb.toString();
            }

            public boolean equals(final Object other) {
                if (this == other) return true;
                if (!(other instanceof Search)) return false;
                final Search search = (Search) other;
                if (!(Intrinsics.areEqual(this.query, search.query))) return false;
                return true;
            }

            public int hashCode() {
                // query is dereferenced, so a Search with a null query can be built and compared
                // but throws NullPointerException when hashed.
                return this.query.hashCode();
            }
        }
    }

    /**
     * The three mutations reduce handles: the Clear singleton, SetError with an exception, and
     * SetData with a query and rows.
     */
    public static abstract class Mutation {
        public static final class Clear extends Mutation {
            public static final Clear instance = new Clear();
        }

        /** The shared Clear, for callers that name it as a value. */
        public static Clear Clear = Mutation.Clear.instance;

        public static final class SetError extends Mutation {
            public final Throwable exception;

            public SetError(Throwable exception) {
                this.exception = exception;
            }

            public boolean equals(final Object other) {
                if (this == other) return true;
                if (!(other instanceof SetError)) return false;
                final SetError setError = (SetError) other;
                if (!(Intrinsics.areEqual(this.exception, setError.exception))) return false;
                return true;
            }

            public int hashCode() {
                // exception is dereferenced, so hashing needs a non-null exception, though equals
                // accepts null.
                return this.exception.hashCode();
            }

            public String toString() {
                return "SetError(exception=" + this.exception + ")";
            }
        }

        public static final class SetData extends Mutation {
            public final List<HomeRowModel> rows;
            public final String query;

            /**
             * Takes query first although rows is declared first; the fields are assigned by name,
             * so the order matters only to callers.
             */
            public SetData(String query, List<HomeRowModel> rows) {
                this.rows = rows;
                this.query = query;
            }

            public boolean equals(final Object other) {
                if (this == other) return true;
                if (!(other instanceof SetData)) return false;
                final SetData setData = (SetData) other;
                if (!(Intrinsics.areEqual(this.rows, setData.rows))) return false;
                if (!(Intrinsics.areEqual(this.query, setData.query))) return false;

                return true;
            }

            public int hashCode() {
                // rows must be non-null here, while a null query counts as 0.
                int result = 0;
                result = 31 * result + this.rows.hashCode();
                result = 31 * result + (this.query == null ? 0 : this.query.hashCode());
                return result;
            }

            public String toString() {
                final StringBuilder ss = new StringBuilder("SetData(rows=");
                ss.append(rows);
                ss.append(", query=");
                ss.append(query);
                ss.append(')');

                return ss.toString();
            }
        }
    }

    /** The mutation stage of the base pipeline; mutate holds its body. */
    @Override
    public final kotlinx.coroutines.flow.Flow actionToMutations(Object action) {
        return mutate(action);
    }

    /** The action stage of the base pipeline; handleAction holds its body. */
    @Override
    public final kotlinx.coroutines.flow.Flow preprocessAction(Object action) {
        return handleAction(action);
    }
}
