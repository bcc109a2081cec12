/*
 * Backs a codec list screen with an action-to-mutation-to-state cycle: actionToMutations turns an
 * action into a Flow of mutations, and reduce builds the next state from one mutation and the
 * current state. The one handled action, Refresh, yields a flow driven by RefreshCodecsBlock. The
 * one handled mutation, SetCategoryModels, supplies a new category list that reduce merges into
 * the previous Revisioned value through RevisionedUtils.update. toCodecModel turns one
 * MediaCodecInfo into a PreferenceModel row.
 */
package app.viewmodel;

import android.media.MediaCodecInfo;

import java.util.ArrayList;
import java.util.List;

import app.model.rows.PreferenceCategoryModel;
import app.model.rows.PreferenceModel;
import app.state.RevisionedUtils;
import app.tv.Revisioned;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.CoroutineDispatcher;
import se.i_2;
import kotlin.jvm.internal.Intrinsics;
import app.viewmodel.CodecListViewModel.CodecListAction.Refresh;
import app.viewmodel.CodecListViewModel.CodecListMutation.SetCategoryModels;

public final class CodecListViewModel extends ReactorViewModel {

    public CodecListViewModel(CoroutineDispatcher defaultDispatcher) {
        // The initial state comes from CodecListState(int), whose argument is unused, and the
        // dispatcher is handed to the base class before it is checked.
        super(new CodecListState(0), defaultDispatcher);
        Intrinsics.checkNotNullParameter(defaultDispatcher, "defaultDispatcher");
    }

    /**
     * Static, yet reads nothing from the view model; the getClass() call only makes a null view
     * model throw NullPointerException at once.
     */
    public static final PreferenceModel toCodecModel(CodecListViewModel codecListViewModel, MediaCodecInfo mediaCodecInfo) {
        codecListViewModel.getClass();
        String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
        i_2.e(supportedTypes, "supportedTypes");
        // Supported MIME types are joined one per line with no prefix or postfix, and a negative
        // limit means none is dropped and "..." never appears, so types video/avc and video/hevc
        // become video/avc, a newline, then video/hevc. The codec name from getName() is passed as
        // a separate argument.
        return new PreferenceModel(null, null, ArraysKt.joinToString(supportedTypes, "\n", "", "", -1, "...", null), mediaCodecInfo.getName(), null, 175);
    }

    @Override
    public final Flow actionToMutations(Object action) {
        // An argument that is not a CodecListAction fails here with ClassCastException.
        CodecListAction codecListAction = (CodecListAction) action;
        i_2.f(codecListAction, "action");
        if (codecListAction instanceof Refresh) {
            // Each Refresh gets a fresh cold flow; the RefreshCodecsBlock holding this view model
            // runs only when that flow is collected, and again on each collection.
            return FlowKt.flow(new RefreshCodecsBlock(this, null));
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final Object reduce(Object mutation, Object state) {
        CodecListMutation codecListMutation = (CodecListMutation) mutation;
        CodecListState codecListState = (CodecListState) state;
        i_2.f(codecListMutation, "mutation");
        i_2.f(codecListState, "state");
        if (codecListMutation instanceof SetCategoryModels) {
            // Nothing else carries over from the old state: the previous Revisioned and the new
            // list both go to RevisionedUtils.update, which produces the Revisioned stored in the
            // new state.
            return new CodecListState(RevisionedUtils.update(codecListState.categoryModels, ((SetCategoryModels) codecListMutation).categoryModels));
        }
        throw new NoWhenBranchMatchedException();
    }

    public abstract static class CodecListAction {
        public static final class Refresh extends CodecListAction {
            public static final Refresh INSTANCE = new Refresh();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                CodecListAction.Refresh = INSTANCE;
            }
        }

        /** The shared Refresh, for callers that name it as a value. */
        public static Refresh Refresh = CodecListAction.Refresh.INSTANCE;
    }

    public abstract static class CodecListMutation {
        /**
         * Equality and hash depend only on the carried list, so two mutations with equal lists
         * compare equal.
         */
        public static final class SetCategoryModels extends CodecListMutation {
            public final List<PreferenceCategoryModel> categoryModels;

            public SetCategoryModels(ArrayList categoryModels) {
                // The list is stored by reference, not copied, so later changes to the caller's
                // list show through this mutation.
                this.categoryModels = categoryModels;
            }

            /**
             * For callers holding a read-only list; it is stored as passed, like the constructor
             * above.
             */
            public SetCategoryModels(List categoryModels) {
                this.categoryModels = categoryModels;
            }

            @Override
            public final String toString() {
                return "SetCategoryModels(categoryModels=" + this.categoryModels + ")";
            }

            @Override
            public final int hashCode() {
                return this.categoryModels.hashCode();
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SetCategoryModels)) {
                    return false;
                }
                return i_2.a(this.categoryModels, ((SetCategoryModels) other).categoryModels);
            }
        }
    }

    public static final class CodecListState {
        public final Revisioned<List<PreferenceCategoryModel>> categoryModels;

        public CodecListState() {
            // Gives the same state as CodecListState(int), since that constructor ignores its
            // argument.
            this(0);
        }

        public CodecListState(Revisioned<List<PreferenceCategoryModel>> categoryModels) {
            i_2.f(categoryModels, "categoryModels");
            this.categoryModels = categoryModels;
        }

        @Override
        public final String toString() {
            return "State(categoryModels=" + this.categoryModels + ")";
        }

        @Override
        public final int hashCode() {
            return this.categoryModels.hashCode();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CodecListState)) {
                return false;
            }
            return i_2.a(this.categoryModels, ((CodecListState) other).categoryModels);
        }

        // Starts at revision 1 with an empty list of categories.
        public CodecListState(int i) {
            this(new Revisioned<List<PreferenceCategoryModel>>(1, CollectionsKt.emptyList()));
        }
    }
}
