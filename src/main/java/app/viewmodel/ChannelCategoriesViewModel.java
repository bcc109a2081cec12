/*
 * Turns screen actions into state for a channel-categories list through the ReactorViewModel
 * cycle. A Load action becomes a cold flow built around ChannelCategoriesBlock, which is handed
 * this view model. The mutations that cycle receives are folded by reduce into a new immutable
 * CategoriesState each time. The list, the error and three view flags (error text, progress bar,
 * no-data text) change together in one reduce step, so the flags always match the list that goes
 * with them. The first state shows only the progress bar, over an empty list.
 */
package app.viewmodel;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.model.ChannelCategory;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.repository.ChannelCategoryRepository;
import app.tv.Revisioned;
import util.Revisions;

/**
 * State holder whose transitions are all decided in reduce; the only action accepted is Load.
 */
public final class ChannelCategoriesViewModel extends ReactorViewModel {

    /**
     * Kept for the flow that actionToMutations builds, which receives this whole view model rather
     * than the repository itself.
     */
    @NotNull
    public final ChannelCategoryRepository repository;

    /** The state, typed, as the categories screen collects it. */
    public final kotlinx.coroutines.flow.StateFlow<CategoriesState> state;

    /**
     * Only the dispatcher is null-checked; the repository is stored as given. CategoriesState(0)
     * is the starting state: empty list, no error, progress bar visible.
     */
    public ChannelCategoriesViewModel(@NotNull ChannelCategoryRepository categoryRepository, @NotNull kotlinx.coroutines.CoroutineDispatcher defaultDispatcher) {
        super(new CategoriesState(0), defaultDispatcher);
        Intrinsics.checkNotNullParameter(defaultDispatcher, "defaultDispatcher");
        this.repository = categoryRepository;
        // Exposes the inherited state under the CategoriesState element type; the cast through
        // Object only retypes the same flow object and makes no copy.
        this.state = (kotlinx.coroutines.flow.StateFlow<CategoriesState>) (Object) super.state;
    }

    @Override
    @NotNull
    public final kotlinx.coroutines.flow.Flow actionToMutations(Object value) {
        // A value that is not an Action fails this cast with ClassCastException; a null value
        // passes the cast and is then rejected by the null check.
        Action action = (Action) value;
        Intrinsics.checkNotNullParameter(action, "action");
        // Load is the only branch; any other Action subclass reaches the throw below.
        if (action instanceof Action.Load) {
            // flow { } is cold, so a new block runs for each collection of the returned flow, and
            // each Load produces its own flow.
            return kotlinx.coroutines.flow.FlowKt.flow(new ChannelCategoriesBlock(this, null));
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    @NotNull
    public final Object reduce(Object value, Object current) {
        Mutation mutation = (Mutation) value;
        CategoriesState state = (CategoriesState) current;
        Intrinsics.checkNotNullParameter(mutation, "mutation");
        Intrinsics.checkNotNullParameter(state, "state");
        Revisioned<List<ChannelCategory>> categories = state.categories;
        if (mutation instanceof Mutation.SetCategories) {
            // The flags are set from the new list itself: with three categories the no-data text
            // is hidden, and with an empty list it is shown; in both cases the progress bar and
            // the error are cleared.
            List<ChannelCategory> newCategories = ((Mutation.SetCategories) mutation).categories;
            return CategoriesState.copy(Revisions.update(categories, newCategories), null, false, false, newCategories.isEmpty());
        }
        if (mutation instanceof Mutation.SetError) {
            // The list is emptied through the same Revisions.update path so that no earlier
            // categories stay on screen beside the error; error text shows, while progress and
            // no-data are both hidden.
            return CategoriesState.copy(Revisions.update(categories, CollectionsKt.emptyList()), ((Mutation.SetError) mutation).exception, true, false, false);
        }
        // Any Mutation subclass other than the three handled here throws.
        if (!(mutation instanceof Mutation.HideError)) {
            throw new NoWhenBranchMatchedException();
        }
        // HideError keeps the same Revisioned object without passing it through Revisions.update,
        // and carries the progress and no-data flags over unchanged; only the error and its text
        // flag are cleared.
        return CategoriesState.copy(categories, null, false, state.isProgressBarVisible, state.isNoDataTextViewVisible);
    }

    public abstract static class Action {

        public static final class Load extends Action {

            public static final Load instance = new Load();
        }
    }

    /**
     * Immutable snapshot; every change goes through copy or a constructor in reduce.
     */
    public static final class CategoriesState {

        @NotNull
        public final Revisioned<List<ChannelCategory>> categories;

        @Nullable
        public final Throwable error;
        public final boolean isErrorTextViewVisible;
        public final boolean isProgressBarVisible;
        public final boolean isNoDataTextViewVisible;

        public CategoriesState(@NotNull Revisioned<List<ChannelCategory>> categories, @Nullable Throwable error, boolean isErrorTextViewVisible, boolean isProgressBarVisible, boolean isNoDataTextViewVisible) {
            Intrinsics.checkNotNullParameter(categories, "categories");
            this.categories = categories;
            this.error = error;
            this.isErrorTextViewVisible = isErrorTextViewVisible;
            this.isProgressBarVisible = isProgressBarVisible;
            this.isNoDataTextViewVisible = isNoDataTextViewVisible;
        }

        @NotNull
        public static CategoriesState copy(@NotNull Revisioned categories, @Nullable Throwable error, boolean isErrorTextViewVisible, boolean isProgressBarVisible, boolean isNoDataTextViewVisible) {
            Intrinsics.checkNotNullParameter(categories, "categories");
            return new CategoriesState(categories, error, isErrorTextViewVisible, isProgressBarVisible, isNoDataTextViewVisible);
        }

        /**
         * Compares all five fields in order; the error is compared with areEqual, and since
         * Throwable does not override equals this matches only the same exception object or two
         * nulls.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CategoriesState)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.categories, ((CategoriesState) obj).categories)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.error, ((CategoriesState) obj).error)) {
                return false;
            }
            if (this.isErrorTextViewVisible != ((CategoriesState) obj).isErrorTextViewVisible) {
                return false;
            }
            if (this.isProgressBarVisible != ((CategoriesState) obj).isProgressBarVisible) {
                return false;
            }
            if (this.isNoDataTextViewVisible != ((CategoriesState) obj).isNoDataTextViewVisible) {
                return false;
            }
            return true;
        }

        /**
         * Delegates to the int constructor, which ignores its argument.
         */
        public CategoriesState() {
            this(0);
        }

        @Override
        public final int hashCode() {
            // Standard 31-multiplier fold over the same five fields that equals compares, so equal
            // states hash alike; a null error adds 0 and each flag adds 1 or 0.
            int categoriesHash = this.categories.hashCode() * 31;
            Throwable th = this.error;
            int withError = (categoriesHash + (th == null ? 0 : th.hashCode())) * 31;
            int errorVisible = this.isErrorTextViewVisible ? 1 : 0;
            int withErrorVisible = (withError + errorVisible) * 31;
            int progressVisible = this.isProgressBarVisible ? 1 : 0;
            int withProgressVisible = (withErrorVisible + progressVisible) * 31;
            int noDataVisible = this.isNoDataTextViewVisible ? 1 : 0;
            return withProgressVisible + noDataVisible;
        }

        @NotNull
        @Override
        public final String toString() {
            // Labels the value as "State(" rather than with the class name.
            return "State(categories=" + this.categories + ", error=" + this.error + ", isErrorTextViewVisible=" + this.isErrorTextViewVisible + ", isProgressBarVisible=" + this.isProgressBarVisible + ", isNoDataTextViewVisible=" + this.isNoDataTextViewVisible + ")";
        }

        /**
         * The mask argument is not read; this always builds the start state from a Revisioned made
         * of 1 and an empty list, no error, and only the progress bar visible.
         */
        public CategoriesState(int mask) {
            this(new Revisioned<List<ChannelCategory>>(1, CollectionsKt.emptyList()), null, false, true, false);
        }
    }

    public abstract static class Mutation {

        /**
         * Carries the full replacement list; reduce derives the no-data flag from whether it is
         * empty.
         */
        public static final class SetCategories extends Mutation {

            @NotNull
            public final List<ChannelCategory> categories;

            public SetCategories(@NotNull List<ChannelCategory> categories) {
                super();
                Intrinsics.checkNotNullParameter(categories, "categories");
                this.categories = categories;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SetCategories)) {
                    return false;
                }
                // Uses List equality, so two mutations holding equal lists are equal.
                if (!Intrinsics.areEqual(this.categories, ((SetCategories) obj).categories)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.categories.hashCode();
            }

            @NotNull
            @Override
            public String toString() {
                // Prints "SetData(" rather than the class name.
                return "SetData(categories=" + this.categories + ')';
            }
        }

        public static final class SetError extends Mutation {

            /**
             * Stored without a null check; reduce copies it into the state's error field.
             */
            public final Throwable exception;

            public SetError(Throwable exception) {
                this.exception = exception;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SetError)) {
                    return false;
                }
                // Matches only the same exception object, because Throwable equality is identity.
                if (!Intrinsics.areEqual(this.exception, ((SetError) obj).exception)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.exception.hashCode();
            }

            @NotNull
            @Override
            public String toString() {
                return "SetError(exception=" + this.exception + ')';
            }
        }

        public static final class HideError extends Mutation {

            /**
             * Single shared instance; reduce matches by instanceof, so any HideError object
             * behaves the same way.
             */
            public static final HideError instance = new HideError();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                Mutation.HideError = instance;
            }
        }

        /** The shared HideError, for callers that name it as a value. */
        public static HideError HideError = Mutation.HideError.instance;
    }
}
