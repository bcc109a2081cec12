/*
 * Drives a TV program guide screen as a reactor. handle expands NextDay, PreviousDay and Refresh
 * into flows built from block objects and wraps every result in a TransformedActionFlow. mutate
 * turns ChangeDate, ReloadChannels and ReloadDay into block flows and Refresh into a single
 * ClearModel, and reduce folds each Mutation into a new immutable State. preprocessAction and
 * actionToMutations are the overrides that expose handle and mutate. State.copy takes a bit mask
 * naming the fields to keep, so each reduce branch states with one number what it changes, and a
 * separate rendezvous channel is exposed as a flow through getState2.
 */
package app.viewmodel;

import java.util.Date;
import java.util.List;

import kotlinx.coroutines.channels.Channel;
import timber.log.Timber;
import app.model.rows.ChannelCardModel;
import app.model.rows.TvGuideData;
import app.repository.ChannelRepository;
import app.repository.EventRepository;
import app.repository.VendorRepository;
import app.tv.Revisioned;
import app.util.Revisions;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

/**
 * Extends ReactorViewModel with the Action, Mutation and State types nested below, starting from
 * State(0) and passing the given dispatcher to the base class.
 */
public final class ProgramGuideViewModel extends ReactorViewModel<ProgramGuideViewModel.Action, ProgramGuideViewModel.Mutation, ProgramGuideViewModel.State> {
    /**
     * Held as public fields; the block objects built in mutate and handle receive this view model
     * and so can reach them.
     */
    public final ChannelRepository channelRepository;
    public final EventRepository programRepository;
    public final VendorRepository preferences;
    public final Channel _actions;
    /**
     * Flow view of _actions made by receiveAsFlow, so each element goes to only one collector even
     * when several collect it.
     */
    public final kotlinx.coroutines.flow.Flow actions2;

    public ProgramGuideViewModel(ChannelRepository channelRepository, EventRepository programRepository,
            VendorRepository preferences, kotlinx.coroutines.CoroutineDispatcher defaultDispatcher) {
        // The initial state has null date and error, all eight flags false and a new Revisioned(1,
        // null) as model; State(0) does not read its argument.
        super(new State(0), defaultDispatcher);
        this.channelRepository = channelRepository;
        this.programRepository = programRepository;
        this.preferences = preferences;
        // Capacity 0 with SUSPEND overflow makes a rendezvous channel: a send waits until a
        // receiver takes the element instead of buffering or dropping it.
        _actions = kotlinx.coroutines.channels.ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        actions2 = kotlinx.coroutines.flow.FlowKt.receiveAsFlow(_actions);
    }

    @Override
    public final Flow mutate(Action actionObject) {
        // A null action fails every instanceof test below and ends in the logging branch.
        Action action = (Action) actionObject;
        Flow flow;
        // ChangeDate is the only branch here whose block receives the action itself; flow(block)
        // is cold, so the block runs again for each collection of the returned flow.
        if (action instanceof Action.ChangeDate) {
            ChangeDateBlock block = new ChangeDateBlock(this, action, null);
            flow = kotlinx.coroutines.flow.FlowKt.flow(block);
        } else if (action instanceof Action.ReloadChannels) {
            ReloadChannelsBlock block = new ReloadChannelsBlock(this, null);
            flow = kotlinx.coroutines.flow.FlowKt.flow(block);
        } else if (action instanceof Action.ReloadDay) {
            ReloadDayBlock block = new ReloadDayBlock(this, null);
            flow = kotlinx.coroutines.flow.FlowKt.flow(block);
        } else if (action instanceof Action.Refresh) {
            // Refresh needs no loading at this stage: it yields exactly one ClearModel, which
            // reduce handles by replacing only the model.
            Mutation.ClearModel clearModel = Mutation.ClearModel.INSTANCE;
            flow = kotlinx.coroutines.flow.FlowKt.flowOf(clearModel);
        } else {
            // NextDay, PreviousDay and any other action reaching this point produce no mutation,
            // only a debug log; a null action logs "Action null not handled in mutate()".
            Timber.d("Action " + action + " not handled in mutate()");
            flow = kotlinx.coroutines.flow.FlowKt.emptyFlow();
        }
        return flow;
    }

    @Override
    public final State reduce(Mutation mutationObject, State stateObject) {
        // reduce never changes the passed state but builds a new one through State.copy, whose
        // mask bits keep fields: 1 date, 2 error, 4 to 0x20 the four has flags, 0x40 to 0x200 the
        // four visibility flags, 0x400 model.
        Mutation mutation = (Mutation) mutationObject;
        State state = (State) stateObject;
        State newState;
        if (mutation instanceof Mutation.Reset) {
            // Mask 1919 sets every bit except 0x80, so Reset only turns
            // isLoadingMoreIndicatorVisible off and keeps date, error, paging flags, the other
            // visibility flags and model.
            newState = State.copy(state, null, null, false, false, false, false, false, false, false, false, null,
                    1919);
        } else {
            boolean isClearModel = mutation instanceof Mutation.ClearModel;
            // Only the SetData branch passes this local to copy, and it stays null when that
            // mutation carries no data.
            Date date = null;
            // Read before branching: ClearModel and SetData derive the next model from it, and
            // SetLoadingMore tests whether it holds a value.
            Revisioned model = state.model;
            if (isClearModel) {
                // Mask 1023 sets bits 1 to 0x200 but not 0x400, so ClearModel changes only the
                // model, replacing it with Revisions.revise(model, null).
                newState = State.copy(state, null, null, false, false, false, false, false, false, false, false,
                        Revisions.revise(model, null), 1023);
            } else if (mutation instanceof Mutation.SetData) {
                Mutation.SetData setData = (Mutation.SetData) mutation;
                TvGuideData data = setData.model;
                if (data != null) {
                    // The state date is the midpoint of the guide data's range: start 1000 ms and
                    // end 3000 ms give (3000 + 1000) / 2 = 2000 ms.
                    long time = data.startDate.getTime();
                    long center = (data.endDate.getTime() + time) / 2;
                    date = new Date(center);
                }
                boolean hasNextChannels = setData.hasNextChannels;
                boolean hasNextDay = setData.hasNextDay;
                boolean hasPreviousChannels = setData.hasPreviousChannels;
                boolean hasPreviousDay = setData.hasPreviousDay;
                List<ChannelCardModel> cards;
                boolean empty;
                // A null model or null card list counts as not empty, so
                // isNoChannelsTextViewVisible becomes true only for a present, empty card list.
                if (data != null && (cards = data.cards) != null) {
                    empty = cards.isEmpty();
                } else {
                    empty = false;
                }
                // Mask 66 keeps only error (2) and isErrorTextViewVisible (0x40); every other
                // field takes the arguments, so both loading flags turn off, the four has flags
                // come from the mutation and the model becomes Revisions.revise(model, data).
                newState = State.copy(state, date, null, hasNextChannels, hasNextDay, hasPreviousChannels,
                        hasPreviousDay, false, false, empty, false, Revisions.revise(model, data), 66);
            } else if (mutation instanceof Mutation.SetError) {
                // Mask 1341 leaves bits 2, 0x40, 0x80 and 0x200 clear, so SetError stores the
                // throwable, sets isErrorTextViewVisible true, turns both loading flags off and
                // keeps date, paging flags, no-channels flag and model.
                newState = State.copy(state, null, ((Mutation.SetError) mutation).throwable, false, false, false,
                        false, true, false, false, false, null, 1341);
            } else {
                if (!(mutation instanceof Mutation.SetLoadingMore)) {
                    // Thrown for any Mutation subclass other than the five handled above.
                    throw new NoWhenBranchMatchedException();
                }
                // Mask 1085 clears error and both text flags and keeps date, paging flags and
                // model; with a model value, isLoadingMoreIndicatorVisible becomes true and
                // isProgressBarVisible false, and with none the reverse.
                Object value = model.value;
                newState = State.copy(state, null, null, false, false, false, false, false, value != null, false,
                        value == null, null, 1085);
            }
        }
        return newState;
    }

    @Override
    public final Flow handle(Action actionObject) {
        // Unlike mutate, a null action here falls to the pass-through branch and is emitted as a
        // null element.
        Action action = (Action) actionObject;
        Flow flow;
        // NextDay and PreviousDay each hand their block the action, which carries the current
        // channel index.
        if (action instanceof Action.NextDay) {
            NextDayBlock block = new NextDayBlock(this, action, null);
            flow = kotlinx.coroutines.flow.FlowKt.flow(block);
        } else if (action instanceof Action.PreviousDay) {
            PreviousDayBlock block = new PreviousDayBlock(this, action, null);
            flow = kotlinx.coroutines.flow.FlowKt.flow(block);
        } else if (action instanceof Action.Refresh) {
            // Here Refresh becomes the flow of RefreshBlock, whose block receives neither the view
            // model nor the action; mutate separately maps a Refresh to ClearModel.
            RefreshBlock block = new RefreshBlock(null);
            flow = kotlinx.coroutines.flow.FlowKt.flow(block);
        } else {
            // ChangeDate, ReloadChannels, ReloadDay and any other action pass on unchanged as a
            // one-element flow.
            flow = kotlinx.coroutines.flow.FlowKt.flowOf(action);
        }
        // Every branch's flow, pass-through included, is wrapped with this view model in a
        // TransformedActionFlow before it is returned.
        return new TransformedActionFlow(flow, this);
    }

    /**
     * Actions come as three singletons (ReloadChannels, ReloadDay, Refresh), which keep Object
     * identity equality, and three value classes with their own equals and hashCode.
     */
    public abstract static class Action {
        public static final class ChangeDate extends Action {
            public final Date date;
            /**
             * Both channel fields may be null; the two short constructors leave one or both of
             * them null.
             */
            public final Long currentChannelId;
            public final Integer currentChannelIndex;

            /** A change to the given date with no channel to keep. */
            public ChangeDate(Date date) {
                this(date, null, null, 6);
            }

            /** A change to the given date that keeps the given channel. */
            public ChangeDate(Date date, Long currentChannelId) {
                this(date, currentChannelId, null, 4);
            }

            /**
             * Bit 2 of mask discards currentChannelId and bit 4 discards currentChannelIndex,
             * whatever was passed, while the date is always kept: ChangeDate(d, 7L) passes mask 4,
             * giving channel id 7 and a null index, and ChangeDate(d) passes 6, nulling both.
             */
            public ChangeDate(Date date, Long currentChannelId, Integer currentChannelIndex, int mask) {
                Long channelId = (mask & 2) != 0 ? null : currentChannelId;
                Integer channelIndex = (mask & 4) != 0 ? null : currentChannelIndex;
                this.date = date;
                this.currentChannelId = channelId;
                this.currentChannelIndex = channelIndex;
            }

            /**
             * Equal when date, channel id and channel index all match, with null matching null
             * through Intrinsics.areEqual.
             */
            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Action.ChangeDate)) {
                    return false;
                }
                Action.ChangeDate changeDate = (Action.ChangeDate) other;
                Date otherDate = changeDate.date;
                if (!Intrinsics.areEqual(date, otherDate)) {
                    return false;
                }
                if (!Intrinsics.areEqual(currentChannelId, changeDate.currentChannelId)) {
                    return false;
                }
                if (!Intrinsics.areEqual(currentChannelIndex, changeDate.currentChannelIndex)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Folds the three fields with multiplier 31, a null channel field adding 0, so
                // ChangeDate objects that equals accepts hash alike.
                int result = date.hashCode() * 31;
                Long channelId = currentChannelId;
                result = (result + (channelId == null ? 0 : channelId.hashCode())) * 31;
                Integer channelIndex = currentChannelIndex;
                return result + (channelIndex != null ? channelIndex.hashCode() : 0);
            }

            @Override
            public final String toString() {
                return "ChangeDate(date=" + date + ", currentChannelId=" + currentChannelId
                        + ", currentChannelIndex=" + currentChannelIndex + ")";
            }
        }

        public static final class ReloadChannels extends Action {
            /**
             * Created when this nested class initialises; the static block then stores it in the
             * outer field of the same name, which Java picks over the type whenever
             * Action.ReloadChannels appears in an expression.
             */
            public static final Action.ReloadChannels INSTANCE = new Action.ReloadChannels();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                Action.ReloadChannels = INSTANCE;
            }
        }

        /** The shared ReloadChannels, for callers that name it as a value. */
        public static ReloadChannels ReloadChannels = Action.ReloadChannels.INSTANCE;

        public static final class NextDay extends Action {
            /**
             * The whole of NextDay's equality and hash: NextDay(3).hashCode() is 3.
             */
            public final int currentChannelIndex;

            public NextDay(int currentChannelIndex) {
                this.currentChannelIndex = currentChannelIndex;
            }

            @Override
            public final String toString() {
                return "NextDay(currentChannelIndex="
                        + currentChannelIndex + ")";
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Action.NextDay)) {
                    return false;
                }
                Action.NextDay nextDay = (Action.NextDay) other;
                return currentChannelIndex == nextDay.currentChannelIndex;
            }

            @Override
            public final int hashCode() {
                return currentChannelIndex;
            }
        }

        public static final class ReloadDay extends Action {
            /**
             * Same singleton pattern as ReloadChannels, so the nested INSTANCE and the outer field
             * hold one object, and since ReloadDay keeps identity equality every comparison
             * depends on that.
             */
            public static final Action.ReloadDay INSTANCE = new Action.ReloadDay();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                Action.ReloadDay = INSTANCE;
            }
        }

        /** The shared ReloadDay, for callers that name it as a value. */
        public static ReloadDay ReloadDay = Action.ReloadDay.INSTANCE;

        public static final class PreviousDay extends Action {
            /**
             * Mirrors NextDay: PreviousDay(3) also hashes to 3, but equals tells the two apart by
             * class.
             */
            public final int currentChannelIndex;

            public PreviousDay(int currentChannelIndex) {
                this.currentChannelIndex = currentChannelIndex;
            }

            @Override
            public final String toString() {
                return "PreviousDay(currentChannelIndex="
                        + currentChannelIndex + ")";
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Action.PreviousDay)) {
                    return false;
                }
                Action.PreviousDay previousDay = (Action.PreviousDay) other;
                return currentChannelIndex == previousDay.currentChannelIndex;
            }

            @Override
            public final int hashCode() {
                return currentChannelIndex;
            }
        }

        public static final class Refresh extends Action {
            /**
             * Single shared instance, also stored in the outer Refresh field by the static block;
             * without an equals override it is matched by type or identity.
             */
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
     * Mutations that reduce folds into State: Reset, ClearModel and SetLoadingMore are singletons,
     * while SetData and SetError carry values.
     */
    public abstract static class Mutation {
        public static final class Reset extends Mutation {
            /**
             * Copied into the outer Mutation.Reset field by the static block, the same pattern as
             * the action singletons.
             */
            public static final Mutation.Reset INSTANCE = new Mutation.Reset();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                Mutation.Reset = INSTANCE;
            }
        }

        /** The shared Reset, for callers that name it as a value. */
        public static Reset Reset = Mutation.Reset.INSTANCE;

        public static final class ClearModel extends Mutation {
            /**
             * Unlike the other singletons, ClearModel has no outer field of the same name, so
             * callers reach it as ClearModel.INSTANCE; reduce detects it by instanceof, so any
             * instance behaves alike.
             */
            public static final Mutation.ClearModel INSTANCE = new Mutation.ClearModel();
        }

        public static final class SetData extends Mutation {
            /**
             * May be null: reduce then leaves the state date null and treats the card list as not
             * empty.
             */
            public final TvGuideData model;
            public final boolean hasNextChannels;
            public final boolean hasNextDay;
            public final boolean hasPreviousChannels;
            public final boolean hasPreviousDay;

            public SetData(TvGuideData model, boolean hasNextChannels, boolean hasNextDay,
                    boolean hasPreviousChannels, boolean hasPreviousDay) {
                this.model = model;
                this.hasNextChannels = hasNextChannels;
                this.hasNextDay = hasNextDay;
                this.hasPreviousChannels = hasPreviousChannels;
                this.hasPreviousDay = hasPreviousDay;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Mutation.SetData)) {
                    return false;
                }
                Mutation.SetData setData = (Mutation.SetData) other;
                TvGuideData otherModel = setData.model;
                if (!Intrinsics.areEqual(model, otherModel)) {
                    return false;
                }
                if (hasNextChannels != setData.hasNextChannels) {
                    return false;
                }
                if (hasNextDay != setData.hasNextDay) {
                    return false;
                }
                if (hasPreviousChannels != setData.hasPreviousChannels) {
                    return false;
                }
                return hasPreviousDay == setData.hasPreviousDay;
            }

            @Override
            public final int hashCode() {
                TvGuideData data = model;
                // Folds the model, null as 0, then the four flags as 1 or 0 with multiplier 31: a
                // null model with all flags true gives ((((0 + 1) * 31 + 1) * 31 + 1) * 31) + 1 =
                // 30784.
                int result = (data == null ? 0 : data.hashCode()) * 31;
                result = (result + (hasNextChannels ? 1 : 0)) * 31;
                result = (result + (hasNextDay ? 1 : 0)) * 31;
                result = (result + (hasPreviousChannels ? 1 : 0)) * 31;
                return result + (hasPreviousDay ? 1 : 0);
            }

            @Override
            public final String toString() {
                return "SetData(model=" + model + ", hasNextChannels=" + hasNextChannels + ", hasNextDay="
                        + hasNextDay + ", hasPreviousChannels=" + hasPreviousChannels + ", hasPreviousDay="
                        + hasPreviousDay + ")";
            }
        }

        public static final class SetError extends Mutation {
            /**
             * Throwable keeps identity equals and hashCode, so two SetError values are equal only
             * when they hold the same exception object.
             */
            public final Throwable throwable;

            public SetError(Throwable throwable) {
                this.throwable = throwable;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Mutation.SetError)) {
                    return false;
                }
                Mutation.SetError setError = (Mutation.SetError) other;
                if (!Intrinsics.areEqual(throwable, setError.throwable)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return throwable.hashCode();
            }

            @Override
            public final String toString() {
                return "SetError(throwable=" + throwable + ")";
            }
        }

        public static final class SetLoadingMore extends Mutation {
            /**
             * Kept in the outer SetLoadingMore field by the static block; reduce uses it to set
             * either the loading-more flag or the progress bar flag, depending on whether the
             * model already has a value.
             */
            public static final Mutation.SetLoadingMore INSTANCE = new Mutation.SetLoadingMore();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                Mutation.SetLoadingMore = INSTANCE;
            }
        }

        /** The shared SetLoadingMore, for callers that name it as a value. */
        public static SetLoadingMore SetLoadingMore = Mutation.SetLoadingMore.INSTANCE;
    }

    /**
     * Immutable snapshot of the guide screen with only final fields; reduce replaces it as a whole
     * through copy.
     */
    public static final class State {
        public final Date date;
        public final Throwable error;
        public final boolean hasNextChannels;
        public final boolean hasNextDay;
        public final boolean hasPreviousChannels;
        public final boolean hasPreviousDay;
        public final boolean isErrorTextViewVisible;
        public final boolean isLoadingMoreIndicatorVisible;
        public final boolean isNoChannelsTextViewVisible;
        public final boolean isProgressBarVisible;
        /**
         * Built as new Revisioned(1, null) in the initial state; hashCode calls its hashCode
         * directly.
         */
        public final Revisioned<TvGuideData> model;

        public State(Date date, Throwable error, boolean hasNextChannels, boolean hasNextDay,
                boolean hasPreviousChannels, boolean hasPreviousDay, boolean isErrorTextViewVisible,
                boolean isLoadingMoreIndicatorVisible, boolean isNoChannelsTextViewVisible,
                boolean isProgressBarVisible, Revisioned<TvGuideData> model) {
            this.date = date;
            this.error = error;
            this.hasNextChannels = hasNextChannels;
            this.hasNextDay = hasNextDay;
            this.hasPreviousChannels = hasPreviousChannels;
            this.hasPreviousDay = hasPreviousDay;
            this.isErrorTextViewVisible = isErrorTextViewVisible;
            this.isLoadingMoreIndicatorVisible = isLoadingMoreIndicatorVisible;
            this.isNoChannelsTextViewVisible = isNoChannelsTextViewVisible;
            this.isProgressBarVisible = isProgressBarVisible;
            this.model = model;
        }

        /**
         * The mask parameter is not read, so every State(int) call gives the same initial state.
         */
        public State(int mask) {
            this(null, null, false, false, false, false, false, false, false, false,
                    new Revisioned<TvGuideData>(1, null));
        }

        public State() {
            this(0);
        }

        /**
         * Returns a copy of {@code state}; every field whose bit is set in {@code mask} keeps the value of
         * {@code state}, the others take the given argument.
         */
        public static State copy(State state, Date date, Throwable error, boolean hasNextChannels,
                boolean hasNextDay, boolean hasPreviousChannels, boolean hasPreviousDay,
                boolean isErrorTextViewVisible, boolean isLoadingMoreIndicatorVisible,
                boolean isNoChannelsTextViewVisible, boolean isProgressBarVisible, Revisioned model, int mask) {
            // Example: mask 66 (0x40 | 0x2) keeps error and isErrorTextViewVisible from state and
            // takes the remaining nine fields from the arguments.
            Date newDate = (mask & 1) != 0 ? state.date : date;
            Throwable newError = (mask & 2) != 0 ? state.error : error;
            boolean newHasNextChannels = (mask & 4) != 0 ? state.hasNextChannels : hasNextChannels;
            boolean newHasNextDay = (mask & 8) != 0 ? state.hasNextDay : hasNextDay;
            boolean newHasPreviousChannels = (mask & 0x10) != 0 ? state.hasPreviousChannels : hasPreviousChannels;
            boolean newHasPreviousDay = (mask & 0x20) != 0 ? state.hasPreviousDay : hasPreviousDay;
            boolean newIsErrorTextViewVisible = (mask & 0x40) != 0 ? state.isErrorTextViewVisible
                    : isErrorTextViewVisible;
            boolean newIsLoadingMoreIndicatorVisible = (mask & 0x80) != 0 ? state.isLoadingMoreIndicatorVisible
                    : isLoadingMoreIndicatorVisible;
            boolean newIsNoChannelsTextViewVisible = (mask & 0x100) != 0 ? state.isNoChannelsTextViewVisible
                    : isNoChannelsTextViewVisible;
            boolean newIsProgressBarVisible = (mask & 0x200) != 0 ? state.isProgressBarVisible
                    : isProgressBarVisible;
            Revisioned newModel;
            // Bit 0x400 is the highest bit read; mask bits above it have no effect.
            if ((mask & 0x400) != 0) {
                newModel = state.model;
            } else {
                newModel = model;
            }
            return new State(newDate, newError, newHasNextChannels, newHasNextDay, newHasPreviousChannels,
                    newHasPreviousDay, newIsErrorTextViewVisible, newIsLoadingMoreIndicatorVisible,
                    newIsNoChannelsTextViewVisible, newIsProgressBarVisible, newModel);
        }

        /**
         * Compares all eleven fields, objects through Intrinsics.areEqual and flags directly, so
         * two States from separate copy calls with the same values are equal.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof State)) {
                return false;
            }
            State state = (State) other;
            Date otherDate = state.date;
            if (!Intrinsics.areEqual(date, otherDate)) {
                return false;
            }
            if (!Intrinsics.areEqual(error, state.error)) {
                return false;
            }
            if (hasNextChannels != state.hasNextChannels) {
                return false;
            }
            if (hasNextDay != state.hasNextDay) {
                return false;
            }
            if (hasPreviousChannels != state.hasPreviousChannels) {
                return false;
            }
            if (hasPreviousDay != state.hasPreviousDay) {
                return false;
            }
            if (isErrorTextViewVisible != state.isErrorTextViewVisible) {
                return false;
            }
            if (isLoadingMoreIndicatorVisible != state.isLoadingMoreIndicatorVisible) {
                return false;
            }
            if (isNoChannelsTextViewVisible != state.isNoChannelsTextViewVisible) {
                return false;
            }
            if (isProgressBarVisible != state.isProgressBarVisible) {
                return false;
            }
            if (!Intrinsics.areEqual(model, state.model)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            Date currentDate = date;
            int result = (currentDate == null ? 0 : currentDate.hashCode()) * 31;
            Throwable currentError = error;
            result = (result + (currentError != null ? currentError.hashCode() : 0)) * 31;
            result = (result + (hasNextChannels ? 1 : 0)) * 31;
            result = (result + (hasNextDay ? 1 : 0)) * 31;
            result = (result + (hasPreviousChannels ? 1 : 0)) * 31;
            result = (result + (hasPreviousDay ? 1 : 0)) * 31;
            result = (result + (isErrorTextViewVisible ? 1 : 0)) * 31;
            result = (result + (isLoadingMoreIndicatorVisible ? 1 : 0)) * 31;
            result = (result + (isNoChannelsTextViewVisible ? 1 : 0)) * 31;
            result = (result + (isProgressBarVisible ? 1 : 0)) * 31;
            // The model hash is added after the last multiplication by 31 instead of being folded
            // in like the other fields.
            return model.hashCode() + result;
        }

        @Override
        public final String toString() {
            return "State(date=" + date + ", error=" + error + ", hasNextChannels=" + hasNextChannels
                    + ", hasNextDay=" + hasNextDay + ", hasPreviousChannels=" + hasPreviousChannels
                    + ", hasPreviousDay=" + hasPreviousDay + ", isErrorTextViewVisible=" + isErrorTextViewVisible
                    + ", isLoadingMoreIndicatorVisible=" + isLoadingMoreIndicatorVisible
                    + ", isNoChannelsTextViewVisible=" + isNoChannelsTextViewVisible
                    + ", isProgressBarVisible=" + isProgressBarVisible + ", model=" + model + ")";
        }
    }

    /** The errors of the reloads, as the guide screen collects them; the flow of _actions. */
    public final kotlinx.coroutines.flow.Flow<Throwable> getState2() {
        // Returns the same flow object on every call; since it comes from receiveAsFlow,
        // collectors split the channel's elements between them instead of each receiving all of
        // them.
        return actions2;
    }

    /** The mutation stage of the base pipeline; mutate holds its body. */
    @Override
    public final kotlinx.coroutines.flow.Flow actionToMutations(Action action) {
        // A null action passes straight through to mutate, which logs it and returns an empty
        // flow.
        return mutate(action);
    }

    /** The action stage of the base pipeline; handle holds its body. */
    @Override
    public final kotlinx.coroutines.flow.Flow preprocessAction(Action action) {
        // A null action passes straight through to handle and comes back as a one-element flow
        // wrapped in TransformedActionFlow.
        return handle(action);
    }
}
