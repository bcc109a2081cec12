/*
 * Drives a channel list screen as a reactor: each Action sent to the inherited action channel
 * becomes a flow of Mutations in actionToMutations, and reduce folds each Mutation into an
 * immutable State that the screen reads. Adding and removing favourites, moving a channel and
 * refreshing each run a separate block that gets the action and this view model. Reset's block
 * gets only the view model. Through the view model, every block can reach the four repository
 * fields. reduce builds the card list through RevisionedHelper.update from the previous Revisioned
 * list, and Clear only touches the error fields. Action, Mutation and State are value classes, and
 * State's equals feeds the base class's filter for repeated states.
 */
package app.viewmodel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.model.ChannelType;
import helper.RevisionedHelper;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.model.rows.ChannelCardModel;
import app.repository.ChannelRepository;
import app.repository.EventRepository;
import app.repository.ProfileRepository;
import app.repository.VendorRepository;
import app.tv.Revisioned;

/**
 * Fixes the base pipeline's three type parameters to the nested Action, Mutation and State. The
 * published state starts as the loading screen built by State().
 */
public final class ChannelListViewModel extends ReactorViewModel<ChannelListViewModel.Action, ChannelListViewModel.Mutation, ChannelListViewModel.State> {

    /**
     * The repositories are public and set once by the constructor. Action blocks receive this view
     * model and reach them through it.
     */
    public final ChannelRepository channelSource;

    public final EventRepository favoriteSource;

    public final ProfileRepository refreshSource;

    public final VendorRepository cardSource;

    /**
     * super runs first, so the base pipeline is already built and collecting before these four
     * fields are assigned. The channel is still empty then, so no block runs until an action is
     * sent.
     */
    public ChannelListViewModel(ChannelRepository channelSource, EventRepository favoriteSource, ProfileRepository refreshSource, VendorRepository cardSource, kotlinx.coroutines.CoroutineDispatcher defaultDispatcher) {
        super(new ChannelListViewModel.State(), defaultDispatcher);
        Intrinsics.checkNotNullParameter(defaultDispatcher, "defaultDispatcher");
        this.channelSource = channelSource;
        this.favoriteSource = favoriteSource;
        this.refreshSource = refreshSource;
        this.cardSource = cardSource;
    }

    /** The action channel, under the name the channels side menu sends to. */
    public final kotlinx.coroutines.channels.Channel getAction() {
        // A send to this channel suspends once its buffer is full, because the base creates it
        // with BufferOverflow.SUSPEND rather than dropping.
        return actions;
    }

    // Copies the card list, replacing the card of the given channel with one that carries the given flag.
    public static final ArrayList updateCardFlag(ChannelListViewModel viewModel, List list, long channelId, boolean flag) {
        // Walks the list once and keeps its order. Every card whose channelId matches is rebuilt
        // with flag and every other field copied, and every other card is added as the same
        // object. The result is sized to the input, so an empty list gives an empty ArrayList. For
        // example, cards for channels 5, 7, 5 with channelId 5 give two new cards and the original
        // card for 7.
        Iterable iterable = (Iterable) list;
        ArrayList cards = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ChannelCardModel cardModel : (Iterable<ChannelCardModel>) iterable) {
            long id = cardModel.channelId;
            if (id == channelId) {
                int position = cardModel.position;
                Date date = cardModel.date;
                String label = cardModel.label;
                boolean isEnabled = cardModel.isEnabled;
                boolean isSelected = cardModel.isSelected;
                boolean isVisible = cardModel.isVisible;
                String channelLogo = cardModel.channelLogo;
                String channelName = cardModel.channelName;
                String channelNumber = cardModel.channelNumber;
                // The constructor takes the flag in eighth position, between label and isEnabled.
                // Moving it would set a different boolean without any error.
                cardModel = new ChannelCardModel(id, channelLogo, channelName, channelNumber, position, date, label, flag, isEnabled, isSelected, isVisible);
            }
            cards.add(cardModel);
        }
        return cards;
    }

    @Override
    public final kotlinx.coroutines.flow.Flow<Mutation> actionToMutations(Action action) {
        // Each action type is checked in turn and wrapped in a cold flow. Nothing runs until the
        // base pipeline collects it, and the pipeline collects one such flow at a time.
        Intrinsics.checkNotNullParameter(action, "action");
        final kotlinx.coroutines.flow.Flow A;
        if (action instanceof Action.AddToFavorites) {
            // The block gets the action and this view model, and each Mutation it emits is passed
            // to reduce in order.
            A = kotlinx.coroutines.flow.FlowKt.flow(new AddChannelToFavorites(action, this, null));
            return A;
        }

        if (action instanceof Action.MoveChannel) {
            A = kotlinx.coroutines.flow.FlowKt.flow(new ChannelMoveMutation(action, this, null));
            return A;
        }

        if (action instanceof Action.Refresh) {
            A = kotlinx.coroutines.flow.FlowKt.flow(new ChannelsFetchBlock(action, this, null));
            return A;
        }

        if (action instanceof Action.RemoveFromFavorites) {
            A = kotlinx.coroutines.flow.FlowKt.flow(new RemoveFavoriteBlock(action, this, null));
            return A;
        }

        // Reset is checked last. An Action subclass matched by no branch throws
        // NoWhenBranchMatchedException, which propagates out of the pipeline's collection.
        if (!(action instanceof Action.Reset)) {
            throw new NoWhenBranchMatchedException();
        } else {
            A = kotlinx.coroutines.flow.FlowKt.flow(new SaveChannelOrderBlock(this, null));
            return A;
        }
    }

    @Override
    public final State reduce(Mutation mutation, State state) {
        Intrinsics.checkNotNullParameter(mutation, "mutation");
        Intrinsics.checkNotNullParameter(state, "state");
        // SetData builds a whole new State: channelType comes from the mutation, the error is
        // cleared, and the error text and progress bar are hidden. The no-channels text shows only
        // when the new list is empty, so an empty list gives isNoChannelsTextViewVisible true with
        // everything else hidden.
        if (mutation instanceof Mutation.SetData) {
            Mutation.SetData setData = (Mutation.SetData) mutation;
            return new State(RevisionedHelper.update(state.cardModels, setData.cardModels), setData.channelType, null, false, false, setData.cardModels.isEmpty());
        }
        if (mutation instanceof Mutation.SetError) {
            // Mask 2 keeps only channelType. Cards become kotlin.collections.CollectionsKt.emptyList() through the update, the error
            // is set and its text shown, and the progress bar and no-channels text turn false.
            return State.copy$default(state, RevisionedHelper.update(state.cardModels, kotlin.collections.CollectionsKt.emptyList()), ((Mutation.SetError) mutation).error, true, 2);
        }
        // Mask 51 is 1+2+16+32, so the cards, channelType, progress bar and no-channels flag are
        // kept. The error becomes null and the error text false, so Clear only dismisses an error.
        if (mutation instanceof Mutation.Clear) {
            return State.copy$default(state, null, null, false, 51);
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Each action subclass carries only the fields its block needs and defines value equality.
     * Reset has one shared instance instead.
     */
    public abstract static class Action {
        public static final class AddToFavorites extends Action {
            public final long channelId;

            public AddToFavorites(long channelId) {
                this.channelId = channelId;
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof AddToFavorites)) {
                    return false;
                }
                return channelId == ((AddToFavorites) obj).channelId;
            }

            public final int hashCode() {
                long id = channelId;
                // Folds the 64-bit id into an int by XOR of its high and low halves, the same
                // result as Long.hashCode. For example, id 1 gives 1, and equal ids give equal
                // hashes, as equals requires.
                return (int) (id ^ (id >>> 32));
            }

            public final String toString() {
                return "AddToFavorites(channelId=" + channelId + ")";
            }
        }

        public static final class MoveChannel extends Action {
            public final int offset;
            public final long channelId;

            /**
             * Arguments come offset first, then channelId, the reverse of the order toString
             * prints.
             */
            public MoveChannel(int offset, long channelId) {
                this.channelId = channelId;
                this.offset = offset;
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof MoveChannel)) {
                    return false;
                }
                MoveChannel other = (MoveChannel) obj;
                return channelId == other.channelId &&
                        offset == other.offset;
            }

            public final int hashCode() {
                long id = channelId;
                // Combines the folded id hash with offset by the usual 31 multiplier. For example,
                // channelId 2 and offset 3 give 2*31+3 = 65.
                return (((int) (id ^ (id >>> 32))) * 31) + offset;
            }

            public final String toString() {
                return "Move(channelId=" + channelId + ", offset=" + offset + ")";
            }
        }

        public static final class Refresh extends Action {
            public final Long categoryId;
            public final ChannelType channelType;

            public Refresh() {
                this(null, null, 3);
            }

            /** A refresh of the given category. */
            public Refresh(Long categoryId) {
                this(categoryId, null, 2);
            }

            /**
             * Bit 1 of mask forces categoryId to null and bit 2 forces channelType to null,
             * whatever was passed. The no-argument constructor uses 3 to null both, and
             * Refresh(categoryId) uses 2 to keep the id and null the type. Mask 0 keeps both
             * arguments.
             */
            public Refresh(Long categoryId, ChannelType channelType, int mask) {
                super();
                Long id = (mask & 1) != 0 ? null : categoryId;
                ChannelType type = (mask & 2) != 0 ? null : channelType;
                this.categoryId = id;
                this.channelType = type;
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Refresh)) {
                    return false;
                }
                Refresh other = (Refresh) obj;
                // categoryId is a boxed Long, so areEqual compares values, where == would compare
                // references. channelType is an enum and is compared by identity.
                return Intrinsics.areEqual(categoryId, other.categoryId) &&
                        channelType == other.channelType;
            }

            public final int hashCode() {
                Long id = categoryId;
                // A null field contributes 0, so Refresh() hashes to 0.
                int hashCode = (id == null ? 0 : id.hashCode()) * 31;
                ChannelType type = channelType;
                return hashCode + (type != null ? type.hashCode() : 0);
            }

            public final String toString() {
                return "Refresh(categoryId=" + categoryId + ", channelType=" + channelType + ")";
            }
        }

        public static final class RemoveFromFavorites extends Action {
            public final long channelId;

            public RemoveFromFavorites(long channelId) {
                this.channelId = channelId;
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof RemoveFromFavorites)) {
                    return false;
                }
                return channelId == ((RemoveFromFavorites) obj).channelId;
            }

            public final int hashCode() {
                long id = channelId;
                return (int) (id ^ (id >>> 32));
            }

            public final String toString() {
                return "RemoveFromFavorites(channelId=" + channelId + ")";
            }
        }

        /**
         * Reset has no fields and defines no equals, so one shared instance stands for every
         * reset. Both INSTANCE and the outer Action.Reset field hold it.
         */
        public static final class Reset extends Action {
            public static final Reset INSTANCE = new Reset();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                Action.Reset = INSTANCE;
            }
        }

        /** The shared Reset, for callers that name it as a value. */
        public static Reset Reset = Action.Reset.INSTANCE;
    }

    /**
     * Mutations are the only input to reduce. SetData and SetError carry results, and Clear
     * carries nothing.
     */
    public abstract static class Mutation {

        public static final class Clear extends Mutation {
            /**
             * Like Action.Reset, Clear is one shared instance, reachable through both INSTANCE and
             * the outer Mutation.Clear field.
             */
            public static final Clear INSTANCE;

            static {
                Clear clear = new Clear();
                INSTANCE = clear;
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                Mutation.Clear = INSTANCE;
            }
        }

        /** The shared Clear, for callers that name it as a value. */
        public static Clear Clear = Mutation.Clear.INSTANCE;

        public static final class SetData extends Mutation {
            public final List<ChannelCardModel> cardModels;
            public final ChannelType channelType;

            /**
             * The ArrayList is stored itself, so any later change the caller makes to it also
             * shows in this mutation and in its equals.
             */
            public SetData(ArrayList cardModels, ChannelType channelType) {
                super();
                this.cardModels = cardModels;
                this.channelType = channelType;
            }

            /** The same for a list of any kind, also stored without copying. */
            public SetData(List<ChannelCardModel> cardModels, ChannelType channelType) {
                super();
                this.cardModels = cardModels;
                this.channelType = channelType;
            }


            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SetData)) {
                    return false;
                }
                SetData other = (SetData) obj;
                // List equality goes element by element. Two SetData with equal cards and the same
                // type are equal even when built from different list objects.
                return Intrinsics.areEqual(cardModels, other.cardModels) &&
                        channelType == other.channelType;
            }

            public final int hashCode() {
                int hashCode = cardModels.hashCode() * 31;
                ChannelType type = channelType;
                return hashCode + (type == null ? 0 : type.hashCode());
            }

            public final String toString() {
                return "SetData(cardModels=" + cardModels + ", channelType=" + channelType + ")";
            }
        }

        public static final class SetError extends Mutation {
            public final Throwable error;

            public SetError(Throwable error) {
                super();
                this.error = error;
            }


            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SetError)) {
                    return false;
                }
                return Intrinsics.areEqual(error, ((SetError) obj).error);
            }

            public final int hashCode() {
                return error.hashCode();
            }

            public final String toString() {
                return "SetError(exception=" + error + ")";
            }
        }
    }

    /**
     * State is immutable, and every change builds a new instance through the six-argument
     * constructor or copy$default. Its equals drives the base distinctUntilChanged, so a reduce
     * result equal to the previous state is not published.
     */
    public final static class State {
        public final Revisioned<List<ChannelCardModel>> cardModels;
        public final ChannelType channelType;
        public final Throwable error;
        public final boolean isErrorTextViewVisible;
        public final boolean isProgressBarVisible;
        public final boolean isNoChannelsTextViewVisible;

        /**
         * Each set bit of mask keeps the old field, and a clear bit takes the argument.
         * channelType, the progress bar and the no-channels flag have no argument, so a clear bit
         * makes them null, false and false. Mask 63 reproduces the state, while mask 0 keeps only
         * the three passed values and clears the rest.
         */
        public static State copy$default(State state, Revisioned newCardModels, Throwable newError, boolean newIsErrorTextViewVisible, int mask) {
            Revisioned cardModels = ((mask & 1) != 0) ? state.cardModels : newCardModels;
            ChannelType channelType = ((mask & 2) != 0) ? state.channelType : null;

            Throwable error = ((mask & 4) != 0) ? state.error : newError;
            boolean isErrorTextViewVisible = ((mask & 8) != 0) ? state.isErrorTextViewVisible : newIsErrorTextViewVisible;
            boolean isProgressBarVisible = ((mask & 16) != 0) ? state.isProgressBarVisible : false;
            boolean isNoChannelsTextViewVisible = ((mask & 32) != 0) ? state.isNoChannelsTextViewVisible : false;

            return new State(cardModels, channelType, error, isErrorTextViewVisible, isProgressBarVisible, isNoChannelsTextViewVisible);
        }

        public State(int mask) {
            // Initial screen: progress bar visible, no error, and revision 1 of kotlin.collections.CollectionsKt.emptyList() as the
            // card list.
            this(new Revisioned(1, kotlin.collections.CollectionsKt.emptyList()), null, null, false, true, false);
        }

        public State() {
            this(0);
        }

        /** The progress bar flag under the name the channel grid reads. */
        public final boolean isLoading() {
            // isLoading and getRefreshing both read the same progress flag, so they always agree.
            return isProgressBarVisible;
        }

        /** The current card list. */
        public final List<ChannelCardModel> getChannels() {
            // Returns the list inside the current Revisioned, not the wrapper.
            return cardModels.value;
        }

        /** Whether a load runs, as the channels side menu reads it. */
        public final boolean getRefreshing() {
            return isProgressBarVisible;
        }

        /** The text of the error, or null. */
        public final String getMessage() {
            return error != null ? error.getMessage() : null;
        }

        public State(Revisioned<List<ChannelCardModel>> cardModels, ChannelType channelType, Throwable error, boolean isErrorTextViewVisible, boolean isProgressBarVisible, boolean isNoChannelsTextViewVisible) {
            super();
            // cardModels is the only argument checked for null. channelType and error may be null,
            // and both are null in the initial State.
            Intrinsics.checkNotNullParameter(cardModels, "cardModels");

            this.channelType = channelType;
            this.cardModels = cardModels;
            this.error = error;

            this.isErrorTextViewVisible = isErrorTextViewVisible;
            this.isProgressBarVisible = isProgressBarVisible;
            this.isNoChannelsTextViewVisible = isNoChannelsTextViewVisible;
        }


        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof State)) {
                return false;
            }
            State other = (State) obj;
            // Throwable does not override equals, so unless a subclass does, two states holding
            // different exception objects differ even when their messages match.
            return Intrinsics.areEqual(cardModels, other.cardModels) &&
                    channelType == other.channelType &&
                    Intrinsics.areEqual(error, other.error) &&
                    isErrorTextViewVisible == other.isErrorTextViewVisible &&
                    isProgressBarVisible == other.isProgressBarVisible &&
                    isNoChannelsTextViewVisible == other.isNoChannelsTextViewVisible;
        }

        public final int hashCode() {
            // Applies the 31-multiplier fold over all six fields, with each boolean counting as 1
            // or 0, consistent with equals.
            int hashCode = cardModels.hashCode() * 31;
            ChannelType type = channelType;
            hashCode = (hashCode + (type == null ? 0 : type.hashCode())) * 31;
            Throwable throwable = error;
            hashCode = (hashCode + (throwable != null ? throwable.hashCode() : 0)) * 31;
            hashCode = (hashCode + (isErrorTextViewVisible ? 1 : 0)) * 31;
            hashCode = (hashCode + (isProgressBarVisible ? 1 : 0)) * 31;
            return hashCode + (isNoChannelsTextViewVisible ? 1 : 0);
        }

        public final String toString() {
            return "State(cardModels=" + cardModels + ", channelType=" + channelType + ", error=" + error + ", isErrorTextViewVisible=" + isErrorTextViewVisible + ", isProgressBarVisible=" + isProgressBarVisible + ", isNoChannelsTextViewVisible=" + isNoChannelsTextViewVisible + ")";
        }
    }

}
