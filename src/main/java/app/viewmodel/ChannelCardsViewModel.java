/*
 * Keeps the state of a channel's event cards in an immutable ChannelCardsState. handleAction
 * passes each ChannelCardsAction on as a one-item flow. mutate turns an UpdateChannelId into the
 * flow written by ChannelCardsBlock, which is given the action and this view model. reduce folds
 * each resulting mutation into a new state built by ChannelCardsState.copy, whose mask bits decide
 * which old fields survive. The state begins with an empty card list and the progress bar shown.
 */
package app.viewmodel;

import app.tv.Revisioned;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.flow.Flow;
import app.model.rows.EventCardModel;
import app.repository.ChannelRepository;
import app.repository.EventRepository;
import util.NavUtils;

public final class ChannelCardsViewModel extends ReactorViewModel {
    public final ChannelRepository channelRepository;
    /**
     * Returned again by getEventRepository, so both names refer to the same EventRepository
     * instance.
     */
    public final EventRepository cardRepository;

    public ChannelCardsViewModel(ChannelRepository channelRepository, EventRepository cardRepository, kotlinx.coroutines.CoroutineDispatcher defaultDispatcher) {
        super(new ChannelCardsState(0), defaultDispatcher);
        this.channelRepository = channelRepository;
        this.cardRepository = cardRepository;
    }

    /** The event repository under the name the UpdateChannelId flow body reads. */
    public final EventRepository getEventRepository() {
        return this.cardRepository;
    }

    /**
     * The inputs mutate accepts; UpdateChannelId is the only subtype mutate turns into mutations,
     * and any other subtype yields an empty flow.
     */
    public abstract static class ChannelCardsAction {
        public static final class UpdateChannelId extends ChannelCardsAction {
            public final long channelId;

            public UpdateChannelId(long channelId) {
                this.channelId = channelId;
            }

            /**
             * Value equality on channelId alone, so two requests for the same channel compare
             * equal.
             */
            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ChannelCardsAction.UpdateChannelId)) {
                    return false;
                }
                return channelId == ((ChannelCardsAction.UpdateChannelId) other).channelId;
            }

            @Override
            public final int hashCode() {
                // Folds the high 32 bits into the low ones, giving the same result as
                // Long.hashCode; for channelId 0x1_0000_0005 the halves 1 and 5 xor to 4.
                return (int) (channelId ^ channelId >>> 32);
            }

            @Override
            public final String toString() {
                return "UpdateChannelId(channelId=" + channelId + ")";
            }
        }
    }

    @Override
    public final Flow mutate(Object action) {
        // The cast throws ClassCastException for an object that is not a ChannelCardsAction,
        // before the unknown-action branch below is reached.
        ChannelCardsAction cardsAction = (ChannelCardsAction) action;
        if (cardsAction instanceof ChannelCardsAction.UpdateChannelId) {
            // FlowKt.flow builds a cold flow, so ChannelCardsBlock's body runs only when the
            // returned flow is collected.
            return kotlinx.coroutines.flow.FlowKt.flow(new ChannelCardsBlock(cardsAction, this, null));
        }
        // Unknown actions are logged and answered with kotlinx.coroutines.flow.FlowKt.emptyFlow() instead of
        // throwing. reduce, by contrast, throws for unknown mutations.
        timber.log.Timber.w("Action " + cardsAction + " not handled in mutate()");
        return kotlinx.coroutines.flow.FlowKt.emptyFlow();
    }

    /**
     * The state changes reduce applies, one branch per subtype.
     */
    public abstract static class ChannelCardsMutation {
        public static final class SetChannelId extends ChannelCardsMutation {

            /**
             * Boxed and nullable, so this mutation can also set the state's channel id back to
             * null.
             */
            public final Long channelId;

            public SetChannelId(Long channelId) {
                this.channelId = channelId;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ChannelCardsMutation.SetChannelId)) {
                    return false;
                }
                if (!se.i_2.a(channelId, ((ChannelCardsMutation.SetChannelId) other).channelId)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // A null id hashes to 0, as ChannelCardsState.hashCode does for the same field.
                return channelId == null ? 0 : channelId.hashCode();
            }

            @Override
            public final String toString() {
                return "SetChannelId(channelId=" + channelId + ")";
            }
        }

        public static final class SetCardModels extends ChannelCardsMutation {

            public final List<EventCardModel> cardModels;

            public SetCardModels(List<EventCardModel> cardModels) {
                this.cardModels = cardModels;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ChannelCardsMutation.SetCardModels)) {
                    return false;
                }
                if (!se.i_2.a(cardModels, ((ChannelCardsMutation.SetCardModels) other).cardModels)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return cardModels.hashCode();
            }

            @Override
            public final String toString() {
                // Prints the label SetData rather than the class name, so logs show this mutation
                // as SetData.
                return "SetData(cardModels=" + cardModels + ")";
            }
        }

        public static final class SetCardsError extends ChannelCardsMutation {

            public final Throwable error;

            public SetCardsError(Throwable error) {
                this.error = error;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ChannelCardsMutation.SetCardsError)) {
                    return false;
                }
                if (!se.i_2.a(error, ((ChannelCardsMutation.SetCardsError) other).error)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return error.hashCode();
            }

            @Override
            public final String toString() {
                // Logged under the label SetError, not the class name.
                return "SetError(exception=" + error + ")";
            }
        }

        public static final class HideProgress extends ChannelCardsMutation {
            /**
             * Has no fields and keeps Object's identity equals, so it compares equal only to
             * itself; reduce matches it by type, not by equality.
             */
            public static final ChannelCardsMutation.HideProgress INSTANCE = new ChannelCardsMutation.HideProgress();
        }

        /** The shared HideProgress, for callers that name it as a value. */
        public static HideProgress HideProgress = ChannelCardsMutation.HideProgress.INSTANCE;
    }

    @Override
    public final Flow handleAction(Object action) {
        ChannelCardsAction cardsAction = (ChannelCardsAction) action;
        // Passes the action on unchanged as a one-item flow; nothing is filtered or merged at this
        // stage.
        return kotlinx.coroutines.flow.FlowKt.flowOf(cardsAction);
    }

    @Override
    public final Object reduce(Object mutation, Object state) {
        ChannelCardsMutation cardsMutation = (ChannelCardsMutation) mutation;
        ChannelCardsState cardsState = (ChannelCardsState) state;

        if (cardsMutation instanceof ChannelCardsMutation.SetChannelId) {
            // Mask 29 is 16+8+4+1, so cards, error, error text and progress flag are kept and only
            // channelId takes the mutation's value, null included.
            return ChannelCardsState.copy(cardsState, null, ((ChannelCardsMutation.SetChannelId) cardsMutation).channelId, null, false, 29);
        }
        if (cardsMutation instanceof ChannelCardsMutation.SetCardModels) {
            // Mask 2 keeps only channelId: the cards get the new list through NavUtils.withValue
            // on the current Revisioned, error becomes null, and both the error text and the
            // progress bar are hidden because bit 0x10 is clear.
            Revisioned<List<EventCardModel>> cardModels = NavUtils.withValue(cardsState.cardModels, ((ChannelCardsMutation.SetCardModels) cardsMutation).cardModels);
            return ChannelCardsState.copy(cardsState, cardModels, null, null, false, 2);
        }
        if (cardsMutation instanceof ChannelCardsMutation.SetCardsError) {
            // Mask 2 again. The cards are replaced with kotlin.collections.CollectionsKt.emptyList(), the error is stored and its text
            // shown, and progress is hidden.
            Revisioned<List<EventCardModel>> cardModels = NavUtils.withValue(cardsState.cardModels, kotlin.collections.CollectionsKt.emptyList());
            return ChannelCardsState.copy(cardsState, cardModels, null, ((ChannelCardsMutation.SetCardsError) cardsMutation).error, true, 2);
        }
        if (cardsMutation instanceof ChannelCardsMutation.HideProgress) {
            // Mask 19 is 16+2+1, so cards, channel id and the current progress flag are kept,
            // while error becomes null and the error text is hidden.
            return ChannelCardsState.copy(cardsState, null, null, null, false, 19);
        }
        // Reached only by a mutation subtype that none of the branches above matches.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Its fields are final, so reduce never edits a state in place and returns a new instance from
     * copy for every change.
     */
    public static final class ChannelCardsState {

        /**
         * Wrapped in Revisioned; the initial state builds it from 1 and an empty list, and reduce
         * replaces it only through NavUtils.withValue.
         */
        public final Revisioned<List<EventCardModel>> cardModels;
        public final Long channelId;
        public final Throwable error;
        public final boolean isErrorTextViewVisible;
        public final boolean isProgressBarVisible;

        public ChannelCardsState(Revisioned<List<EventCardModel>> cardModels, Long channelId, Throwable error, boolean isErrorTextViewVisible, boolean isProgressBarVisible) {
            this.cardModels = cardModels;
            this.channelId = channelId;
            this.error = error;
            this.isErrorTextViewVisible = isErrorTextViewVisible;
            this.isProgressBarVisible = isProgressBarVisible;
        }

        // Each set bit of mask keeps the current state's value instead of the argument;
        // without bit 0x10 the progress bar is hidden.
        public static ChannelCardsState copy(ChannelCardsState state, Revisioned revisioned, Long channelId, Throwable error, boolean isErrorTextViewVisible, int mask) {
            // Example: mask 19 is binary 10011, so the cards, channelId and progress tests keep
            // old values while error and error text take the arguments.
            Revisioned newCardModels = (mask & 1) != 0 ? state.cardModels : revisioned;
            Long newChannelId = (mask & 2) != 0 ? state.channelId : channelId;
            Throwable newError = (mask & 4) != 0 ? state.error : error;
            boolean newErrorVisible = (mask & 8) != 0 ? state.isErrorTextViewVisible : isErrorTextViewVisible;
            boolean newProgressVisible = (mask & 0x10) != 0 ? state.isProgressBarVisible : false;
            return new ChannelCardsState(newCardModels, newChannelId, newError, newErrorVisible, newProgressVisible);
        }

        // Initial state: progress bar shown, no cards yet.
        public ChannelCardsState(int i) {
            this(new Revisioned<>(1, kotlin.collections.CollectionsKt.emptyList()), null, null, false, true);
        }

        public ChannelCardsState() {
            // Delegates to the int constructor, so both build the same initial state.
            this(0);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ChannelCardsState)) {
                return false;
            }
            ChannelCardsState otherState = (ChannelCardsState) other;
            if (!se.i_2.a(cardModels, otherState.cardModels)) {
                return false;
            }
            if (!se.i_2.a(channelId, otherState.channelId)) {
                return false;
            }
            if (!se.i_2.a(error, otherState.error)) {
                return false;
            }
            if (isErrorTextViewVisible != otherState.isErrorTextViewVisible) {
                return false;
            }
            return isProgressBarVisible == otherState.isProgressBarVisible;
        }

        @Override
        public final int hashCode() {
            // Combines the fields in declaration order, multiplying by 31 after each; a null
            // channelId or error adds 0.
            int result = cardModels.hashCode() * 31;
            result = (result + (channelId == null ? 0 : channelId.hashCode())) * 31;
            result = (result + (error != null ? error.hashCode() : 0)) * 31;
            result = (result + (isErrorTextViewVisible ? 1 : 0)) * 31;
            return result + (isProgressBarVisible ? 1 : 0);
        }

        @Override
        public final String toString() {
            return "State(cardModels=" + cardModels + ", channelId=" + channelId + ", error=" + error + ", isErrorTextViewVisible=" + isErrorTextViewVisible
                    + ", isProgressBarVisible=" + isProgressBarVisible + ")";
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
