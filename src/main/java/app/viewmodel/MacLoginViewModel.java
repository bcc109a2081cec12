/*
 * Reactor-style view model for logging in by MAC address. handleAction maps Action.Start to a cold
 * flow driven by MacLoginMutate, which receives this view model, and reduce folds each Mutation
 * into a new State. The State starts with the address formatted for display, and every reduction
 * carries that text over unchanged. events is the same shared flow as mutableEvents, with no
 * replay and no buffer.
 */
package app.viewmodel;

import app.repository.SmsRepository;
import app.repository.VendorRepository;
import kotlin.collections.CollectionsKt;
import internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.text.StringsKt;

public final class MacLoginViewModel extends ReactorViewModel {
    /**
     * The raw address as passed in; it may be null, and then the displayed text is null too.
     */
    public final String macAddress;
    public final SmsRepository loginRepository;
    public final VendorRepository phoneRepository;
    public final MutableSharedFlow mutableEvents;
    /**
     * The same object as mutableEvents, exposed under a second field.
     */
    public final MutableSharedFlow events;

    @Override
    public final Object reduce(Object o, Object o1) {
        Mutation mutation = (Mutation) o;
        State state = (State) o1;
        State state2;
        Intrinsics.checkNotNullParameter(mutation, "mutation");
        Intrinsics.checkNotNullParameter(state, "state");
        // Every branch builds a new State through copyState$default, and the mask picks the fields
        // that survive. SetError uses 28 (4+8+16): it keeps isLoggedIn, the MAC text and phone,
        // stores the throwable and shows the error view. SetLoggedIn uses 27 (1+2+8+16): it keeps
        // error, error visibility, MAC text and phone and sets isLoggedIn. SetPhone uses 15
        // (1+2+4+8): it keeps the first four fields and replaces phone.
        if (mutation instanceof Mutation.SetError) {
            state2 = State.copyState$default(state, ((Mutation.SetError) mutation).throwable, true, false, null, 28);
        } else if (mutation instanceof Mutation.SetLoggedIn) {
            state2 = State.copyState$default(state, null, false, true, null, 27);
        } else {
            // A Mutation subclass other than the three handled here ends in
            // NoWhenBranchMatchedException.
            if (!(mutation instanceof Mutation.SetPhone)) {
                throw new NoWhenBranchMatchedException();
            }
            state2 = State.copyState$default(state, null, false, false, ((Mutation.SetPhone) mutation).phone, 15);
        }
        return state2;
    }

    /**
     * The address is cut into chunks of two with no limit on their count, so "A1B2C3" becomes
     * "A1:B2:C3". An odd length leaves a short last chunk, so "ABC" gives "AB:C". A null address
     * gives null text.
     */
    public MacLoginViewModel(String macAddress, SmsRepository loginRepository, VendorRepository phoneRepository, CoroutineDispatcher defaultDispatcher) {
        // The MAC address is shown as pairs of characters separated by ':'.
        super(new State(null, false, false,
                macAddress != null ? CollectionsKt.joinToString(StringsKt.chunked(macAddress, 2), ":", "", "", -1, "...", null) : null,
                null), defaultDispatcher);
        // Java requires the super call first, so this check runs after the base constructor has
        // already received the dispatcher.
        Intrinsics.checkNotNullParameter(defaultDispatcher, "defaultDispatcher");
        this.macAddress = macAddress;
        this.loginRepository = loginRepository;
        this.phoneRepository = phoneRepository;
        // No replay, no extra buffer and SUSPEND on overflow: an emit waits until every current
        // subscriber has taken the value, and a value emitted while nobody is subscribed is lost.
        mutableEvents = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        events = mutableEvents;
    }

    @Override
    public final Flow handleAction(Object o) {
        Action action = (Action) o;
        // Start is the only Action subclass defined; any other value throws
        // NoWhenBranchMatchedException.
        Intrinsics.checkNotNullParameter(action, "action");
        if (!(action instanceof Action.Start)) {
            throw new NoWhenBranchMatchedException();
        }
        // A fresh MacLoginMutate for each call; FlowKt.flow is cold, so its body runs each time
        // the returned flow is collected, not here.
        MacLoginMutate mutate = new MacLoginMutate(this, null);
        return FlowKt.flow(mutate);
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

    /**
     * Immutable snapshot of the login screen's values; equality covers all five fields, so a
     * reduction that changes nothing yields an equal State.
     */
    public static final class State {
        public final Throwable error;
        public final boolean isErrorTextViewVisible;
        public final boolean isLoggedIn;
        public final String macAddressTextViewText;
        public final String phone;

        public State(Throwable error, boolean isErrorTextViewVisible, boolean isLoggedIn, String macAddressTextViewText, String phone) {
            this.error = error;
            this.isErrorTextViewVisible = isErrorTextViewVisible;
            this.isLoggedIn = isLoggedIn;
            this.macAddressTextViewText = macAddressTextViewText;
            this.phone = phone;
        }

        /** Each set bit in {@code mask} keeps the matching field of {@code state}. */
        public static State copyState$default(State state, Throwable error, boolean isErrorTextViewVisible, boolean isLoggedIn, String phone, int mask) {
            Throwable error2 = (mask & 1) != 0 ? state.error : error;
            boolean isErrorTextViewVisible2 = (mask & 2) != 0 ? state.isErrorTextViewVisible : isErrorTextViewVisible;
            boolean isLoggedIn2 = (mask & 4) != 0 ? state.isLoggedIn : isLoggedIn;
            // This field has no parameter, so a clear bit 8 turns it into null. Every mask used in
            // reduce sets bit 8, so the formatted MAC text is kept.
            String macAddressTextViewText2 = (mask & 8) != 0 ? state.macAddressTextViewText : null;
            String phone2 = (mask & 0x10) != 0 ? state.phone : phone;
            return new State(error2, isErrorTextViewVisible2, isLoggedIn2, macAddressTextViewText2, phone2);
        }

        @Override
        public final String toString() {
            return new StringBuilder("State(error=").append(this.error)
                    .append(", isErrorTextViewVisible=").append(this.isErrorTextViewVisible)
                    .append(", isLoggedIn=").append(this.isLoggedIn)
                    .append(", macAddressTextViewText=").append(this.macAddressTextViewText)
                    .append(", phone=").append(this.phone).append(")").toString();
        }

        @Override
        public final int hashCode() {
            Throwable th = this.error;
            int i = 0;
            // Fold of factor 31 over the five fields, with null or false as 0 and true as 1, and z
            // ending equal to isLoggedIn; the all-empty state hashes to 0.
            int hashCode = (th != null ? th.hashCode() : 0) * 31;
            boolean z = this.isErrorTextViewVisible;
            boolean z2 = true;
            int i2 = (hashCode + (z ? 1 : 0)) * 31;
            boolean z3 = this.isLoggedIn;
            if (!z3) {
                z2 = z3;
            }
            int i3 = (i2 + (z2 ? 1 : 0)) * 31;
            String str = this.macAddressTextViewText;
            int hashCode2 = (i3 + (str != null ? str.hashCode() : 0)) * 31;
            String str2 = this.phone;
            if (str2 != null) {
                i = str2.hashCode();
            }
            return hashCode2 + i;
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
            if (!Intrinsics.areEqual(this.error, state.error)) {
                return false;
            }
            if (this.isErrorTextViewVisible != state.isErrorTextViewVisible) {
                return false;
            }
            if (this.isLoggedIn != state.isLoggedIn) {
                return false;
            }
            if (!Intrinsics.areEqual(this.macAddressTextViewText, state.macAddressTextViewText)) {
                return false;
            }
            return Intrinsics.areEqual(this.phone, state.phone);
        }
    }

    /**
     * The three changes reduce understands. SetError and SetPhone carry a value; SetLoggedIn is a
     * single shared instance.
     */
    public abstract static class Mutation {

        public static final class SetError extends Mutation {
            public final Throwable throwable;

            public SetError(Throwable throwable) {
                this.throwable = throwable;
            }

            @Override
            public final String toString() {
                return "SetError(throwable=" + this.throwable + ")";
            }

            @Override
            public final int hashCode() {
                return this.throwable.hashCode();
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SetError)) {
                    return false;
                }
                return Intrinsics.areEqual(this.throwable, ((SetError) other).throwable);
            }
        }

        public static final class SetPhone extends Mutation {
            public final String phone;

            public SetPhone(String phone) {
                this.phone = phone;
            }

            @Override
            public final String toString() {
                return new StringBuilder("SetPhone(phone=").append(this.phone).append(")").toString();
            }

            @Override
            public final int hashCode() {
                // A null phone hashes to 0.
                String str = this.phone;
                if (str != null) {
                    return str.hashCode();
                }
                return 0;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SetPhone)) {
                    return false;
                }
                return Intrinsics.areEqual(this.phone, ((SetPhone) other).phone);
            }
        }

        public static final class SetLoggedIn extends Mutation {
            /**
             * There is no equals of its own, so comparisons use identity and INSTANCE is the one
             * value to pass.
             */
            public static final SetLoggedIn INSTANCE = new SetLoggedIn();
        }
    }

    /** The mutation stage of the base pipeline; handleAction holds its body. */
    @Override
    public final kotlinx.coroutines.flow.Flow actionToMutations(Object action) {
        return handleAction(action);
    }
}
