/*
 * Runs a recommendations screen through the ReactorViewModel cycle. A RefreshRecommendations
 * action, carrying an id, becomes a cold flow built around RecommendationsBlock, which is given
 * both the action and this view model. Its mutations are folded by reduce into an immutable
 * RecommendationsState made of an optional recommendation id and a list of home rows. Each
 * mutation replaces exactly one of these two fields and copies the other from the current state.
 * The first state has no id and no rows.
 */
package app.viewmodel;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.repository.CustomerRepository;
import app.repository.RecommendationRepository;
import app.model.rows.HomeRowModel;

public final class RecommendationsViewModel extends ReactorViewModel {

    @NotNull
    public final RecommendationRepository repository;

    @NotNull
    public final CustomerRepository userRepository;

    public RecommendationsViewModel(@NotNull CustomerRepository userRepository, @NotNull RecommendationRepository recommendationRepository, @NotNull kotlinx.coroutines.CoroutineDispatcher defaultDispatcher) {
        // Only the dispatcher is null-checked; the two repositories are stored as given.
        // Starts with no recommendation id and an empty row list.
        super(new RecommendationsState(0), defaultDispatcher);
        Intrinsics.checkNotNullParameter(defaultDispatcher, "defaultDispatcher");
        this.userRepository = userRepository;
        this.repository = recommendationRepository;
    }

    /** The customer repository under the name the flow body of RefreshRecommendations reads. */
    public final CustomerRepository getCustomerRepository() {
        return this.userRepository;
    }

    /** The recommendation repository under the name the flow body of RefreshRecommendations reads. */
    public final RecommendationRepository getRecommendationRepository() {
        return this.repository;
    }

    @Override
    @NotNull
    public final kotlinx.coroutines.flow.Flow actionToMutations(Object value) {
        Action action = (Action) value;
        Intrinsics.checkNotNullParameter(action, "action");
        // RefreshRecommendations is the only branch handled; the action object itself is passed to
        // the block so that its id is available there.
        if (action instanceof Action.RefreshRecommendations) {
            return kotlinx.coroutines.flow.FlowKt.flow(new RecommendationsBlock(action, this, null));
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * The state flow typed with this model's state, for Kotlin callers.
     */
    @SuppressWarnings("unchecked")
    public final kotlinx.coroutines.flow.StateFlow<RecommendationsState> getRecommendationsState() {
        // The same flow object, retyped through Object; nothing is copied.
        return (kotlinx.coroutines.flow.StateFlow<RecommendationsState>) (Object) this.state;
    }

    @Override
    @NotNull
    public final Object reduce(Object value, Object current) {
        Mutation mutation = (Mutation) value;
        RecommendationsState recommendationsState = (RecommendationsState) current;
        Intrinsics.checkNotNullParameter(mutation, "mutation");
        Intrinsics.checkNotNullParameter(recommendationsState, "state");
        if (mutation instanceof Mutation.SetRecommendationId) {
            // The primitive long is boxed into a Long here, so once this branch has run the
            // state's id is no longer null.
            Long recommendationId = ((Mutation.SetRecommendationId) mutation).recommendationId;
            List<HomeRowModel> rows = recommendationsState.rows;
            Intrinsics.checkNotNullParameter(rows, "rows");
            return new RecommendationsState(recommendationId, rows);
        }
        if (mutation instanceof Mutation.SetRecommendationRows) {
            // Rows are null-checked here rather than in the mutation's constructor, so a
            // SetRecommendationRows holding null fails only when it is reduced.
            List<HomeRowModel> rows = ((Mutation.SetRecommendationRows) mutation).rows;
            Intrinsics.checkNotNullParameter(rows, "rows");
            // Keeps the current id, which is still null if no SetRecommendationId has been reduced
            // yet.
            return new RecommendationsState(recommendationsState.recommendationId, rows);
        }
        // Any other Mutation subclass throws.
        throw new NoWhenBranchMatchedException();
    }

    public abstract static class Action {

        public static final class RefreshRecommendations extends Action {

            /**
             * Primitive, so every refresh names a concrete id.
             */
            public final long id;

            public RefreshRecommendations(long id) {
                this.id = id;
            }

            @Override
            public boolean equals(Object obj) {
                boolean result = true;
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof RefreshRecommendations)) {
                    return false;
                }
                // Only the id is compared once the type matches; the result flag starts true and
                // turns false only on a mismatch.
                if (this.id != ((RefreshRecommendations) obj).id) {
                    result = false;
                }
                return result;
            }

            @Override
            public int hashCode() {
                long value = this.id;
                // XOR of the high and low 32-bit halves: id 4294967297 (high half 1, low half 1)
                // hashes to 0, the same as id 0.
                return (int) ((value >>> ((int) 32)) ^ value);
            }

            @NotNull
            @Override
            public String toString() {
                return "RefreshRecommendations(id=" + this.id + ")";
            }
        }
    }

    /**
     * Immutable pair of optional id and row list, replaced as a whole by each reduce step.
     */
    public static final class RecommendationsState {

        @Nullable
        public final Long recommendationId;

        @NotNull
        public final List<HomeRowModel> rows;

        /**
         * Rows must be non-null; a null id means that no id has been set yet.
         */
        public RecommendationsState(@Nullable Long recommendationId, @NotNull List<HomeRowModel> rows) {
            Intrinsics.checkNotNullParameter(rows, "rows");
            this.recommendationId = recommendationId;
            this.rows = rows;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RecommendationsState)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.recommendationId, ((RecommendationsState) obj).recommendationId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.rows, ((RecommendationsState) obj).rows)) {
                return false;
            }
            return true;
        }

        public RecommendationsState() {
            this(0);
        }

        @Override
        public final int hashCode() {
            Long id = this.recommendationId;
            int hashCode = id == null ? 0 : id.hashCode();
            // The id hash, or 0 for a null id, is multiplied by 31 and the rows hash is added;
            // with no id the result is just the rows hash.
            return this.rows.hashCode() + (hashCode * 31);
        }

        @NotNull
        @Override
        public final String toString() {
            // Labels the value as "State(" rather than with the class name.
            return "State(recommendationId=" + this.recommendationId + ", rows=" + this.rows + ")";
        }

        /**
         * The mask is not read; this always gives a null id and an empty row list.
         */
        public RecommendationsState(int mask) {
            this(null, CollectionsKt.emptyList());
        }
    }

    public abstract static class Mutation {

        public static final class SetRecommendationId extends Mutation {

            /**
             * A primitive long, so this mutation cannot clear the id; reduce boxes it on the way
             * into the state.
             */
            public final long recommendationId;

            public SetRecommendationId(long recommendationId) {
                this.recommendationId = recommendationId;
            }

            @Override
            public boolean equals(Object obj) {
                boolean result = true;
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SetRecommendationId)) {
                    return false;
                }
                if (this.recommendationId != ((SetRecommendationId) obj).recommendationId) {
                    result = false;
                }
                return result;
            }

            @Override
            public int hashCode() {
                long value = this.recommendationId;
                return (int) ((value >>> ((int) 32)) ^ value);
            }

            @NotNull
            @Override
            public String toString() {
                // Prints the field as "id=".
                return "SetRecommendationId(id=" + this.recommendationId + ")";
            }
        }

        public static final class SetRecommendationRows extends Mutation {

            /**
             * Not null-checked here; the check happens in reduce.
             */
            public final List<HomeRowModel> rows;

            public SetRecommendationRows(List<HomeRowModel> rows) {
                this.rows = rows;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SetRecommendationRows)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.rows, ((SetRecommendationRows) obj).rows)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Uses List hashing, which matches the List equality used in equals.
                return this.rows.hashCode();
            }

            @NotNull
            @Override
            public String toString() {
                return "SetRecommendationRows(rows=" + this.rows + ')';
            }
        }
    }
}
