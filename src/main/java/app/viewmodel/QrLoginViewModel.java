/*
 * Reactor-style view model for logging in with a QR code. handleAction, reached through
 * actionToMutations, maps Action.Start to a cold flow driven by QrLoginMutateCoroutine, which
 * receives this view model. reduce folds each of the four mutations into a new State through a bit
 * mask on copyState$default. The state starts empty with every flag false: a code shows the QR
 * container, an error shows the error view, and login sets isLoggedIn while keeping the rest.
 * events is the same shared flow as mutableEvents.
 */
package app.viewmodel;

import app.repository.CustomerRepository;
import internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class QrLoginViewModel extends ReactorViewModel {
    /**
     * Stored for the mutation coroutine, which reaches it through the view model it receives.
     */
    public final CustomerRepository qrRepository;
    public final MutableSharedFlow mutableEvents;
    public final MutableSharedFlow events;

    @Override
    public final Object reduce(Object o, Object o1) {
        Mutation mutation = (Mutation) o;
        State state = (State) o1;
        State state2;
        Intrinsics.checkNotNullParameter(mutation, "mutation");
        Intrinsics.checkNotNullParameter(state, "state");
        // SetCode uses 14 (2+4+8): it keeps the error, the error visibility and isLoggedIn. It
        // stores the code, hides the progress bar and shows the QR container.
        if (mutation instanceof Mutation.SetCode) {
            state2 = State.copyState$default(state, Long.valueOf(((Mutation.SetCode) mutation).code), null, false, false, false, true, 14);
        } else if (mutation instanceof Mutation.SetError) {
            // SetError uses 41 (1+8+32): it keeps the code, isLoggedIn and the QR container flag.
            // It sets the error, shows the error view and hides the progress bar.
            state2 = State.copyState$default(state, null, ((Mutation.SetError) mutation).throwable, true, false, false, false, 41);
        } else if (mutation instanceof Mutation.SetProgressBarVisible) {
            // SetProgressBarVisible uses 40 (8+32): only isLoggedIn and the QR container flag
            // survive. The code and error go back to null and the error view is hidden while the
            // progress bar is shown.
            state2 = State.copyState$default(state, null, null, false, false, true, false, 40);
        } else {
            if (!(mutation instanceof Mutation.SetLoggedIn)) {
                throw new NoWhenBranchMatchedException();
            }
            // SetLoggedIn uses 55 (1+2+4+16+32): every field except isLoggedIn is kept, and
            // isLoggedIn becomes true.
            state2 = State.copyState$default(state, null, null, false, true, false, false, 55);
        }
        return state2;
    }

    public QrLoginViewModel(CustomerRepository qrRepository, CoroutineDispatcher defaultDispatcher) {
        // Begins from the all-empty State(0). The dispatcher check runs after super, as Java
        // requires the super call first.
        super(new State(0), defaultDispatcher);
        Intrinsics.checkNotNullParameter(defaultDispatcher, "defaultDispatcher");
        this.qrRepository = qrRepository;
        // No replay, no extra buffer and SUSPEND on overflow: an emit waits for every current
        // subscriber, and one made with no subscriber is lost.
        mutableEvents = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        events = mutableEvents;
    }

    @Override
    public final Flow handleAction(Object o) {
        Action action = (Action) o;
        Intrinsics.checkNotNullParameter(action, "action");
        // Start is the only Action subclass defined; others throw NoWhenBranchMatchedException.
        if (!(action instanceof Action.Start)) {
            throw new NoWhenBranchMatchedException();
        }
        // A new coroutine object for each Start; the flow is cold, so its body runs on collection,
        // once per collector.
        QrLoginMutateCoroutine mutate = new QrLoginMutateCoroutine(this, null);
        return FlowKt.flow(mutate);
    }

    @Override
    public final Flow actionToMutations(Object action) {
        return handleAction(action);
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

    public abstract static class Mutation {

        public static final class SetCode extends Mutation {
            /**
             * Held as a primitive long; reduce boxes it into State.code.
             */
            public final long code;

            public SetCode(long code) {
                this.code = code;
            }

            @Override
            public final int hashCode() {
                // The usual long hash, with the high and low 32 bits XORed, so 5 hashes to 5 and
                // 1L << 32 hashes to 1.
                long j = this.code;
                return (int) (j ^ (j >>> 32));
            }

            @Override
            public final boolean equals(Object other) {
                if (this != other) {
                    // Equal only to another SetCode with the same code value.
                    return (other instanceof SetCode) && this.code == ((SetCode) other).code;
                }
                return true;
            }

            @Override
            public final String toString() {
                return "SetCode(code=" + this.code + ")";
            }
        }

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

        public static final class SetProgressBarVisible extends Mutation {
            /**
             * Neither stateless mutation overrides equals, so they compare by identity and the
             * INSTANCE fields are the values to send.
             */
            public static final SetProgressBarVisible INSTANCE = new SetProgressBarVisible();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                Mutation.SetProgressBarVisible = INSTANCE;
            }
        }

        public static final class SetLoggedIn extends Mutation {
            public static final SetLoggedIn INSTANCE = new SetLoggedIn();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                Mutation.SetLoggedIn = INSTANCE;
            }
        }

        /** The two stateless mutations, for callers that name them as values. */
        public static SetProgressBarVisible SetProgressBarVisible = Mutation.SetProgressBarVisible.INSTANCE;
        public static SetLoggedIn SetLoggedIn = Mutation.SetLoggedIn.INSTANCE;
    }

    public static final class State {
        /**
         * Null until a SetCode arrives, and set back to null by SetProgressBarVisible.
         */
        public final Long code;
        public final Throwable error;
        public final boolean isErrorTextViewVisible;
        public final boolean isLoggedIn;
        public final boolean isProgressBarVisible;
        public final boolean isQrContainerVisible;

        /**
         * The empty starting state: no code, no error, every flag false.
         */
        public State(int i) {
            this(null, null, false, false, false, false);
        }

        /** Each set bit in {@code mask} keeps the matching field of {@code state}. */
        public static State copyState$default(State state, Long code, Throwable error, boolean isErrorTextViewVisible, boolean isLoggedIn, boolean isProgressBarVisible, boolean isQrContainerVisible, int mask) {
            // Bits run in field order: 1 code, 2 error, 4 error view, 8 logged in, 0x10 progress
            // bar, 0x20 QR container. Mask 0 takes every argument, and 63 copies state unchanged.
            Long code2 = (mask & 1) != 0 ? state.code : code;
            Throwable error2 = (mask & 2) != 0 ? state.error : error;
            boolean isErrorTextViewVisible2 = (mask & 4) != 0 ? state.isErrorTextViewVisible : isErrorTextViewVisible;
            boolean isLoggedIn2 = (mask & 8) != 0 ? state.isLoggedIn : isLoggedIn;
            boolean isProgressBarVisible2 = (mask & 0x10) != 0 ? state.isProgressBarVisible : isProgressBarVisible;
            boolean isQrContainerVisible2 = (mask & 0x20) != 0 ? state.isQrContainerVisible : isQrContainerVisible;
            return new State(code2, error2, isErrorTextViewVisible2, isLoggedIn2, isProgressBarVisible2, isQrContainerVisible2);
        }

        public State(Long code, Throwable error, boolean isErrorTextViewVisible, boolean isLoggedIn, boolean isProgressBarVisible, boolean isQrContainerVisible) {
            this.code = code;
            this.error = error;
            this.isErrorTextViewVisible = isErrorTextViewVisible;
            this.isLoggedIn = isLoggedIn;
            this.isProgressBarVisible = isProgressBarVisible;
            this.isQrContainerVisible = isQrContainerVisible;
        }

        public State() {
            this(0);
        }

        @Override
        public final int hashCode() {
            // Fold of factor 31 over all six fields, with null or false as 0, true as 1, and z
            // ending equal to isQrContainerVisible. The empty state hashes to 0, and one with only
            // isQrContainerVisible true hashes to 1.
            Long l = this.code;
            int i = 0;
            int hashCode = (l != null ? l.hashCode() : 0) * 31;
            Throwable th = this.error;
            if (th != null) {
                i = th.hashCode();
            }
            int i2 = (hashCode + i) * 31;
            boolean z = true;
            boolean z2 = this.isErrorTextViewVisible;
            int i3 = (i2 + (z2 ? 1 : 0)) * 31;
            boolean z3 = this.isLoggedIn;
            int i4 = (i3 + (z3 ? 1 : 0)) * 31;
            boolean z4 = this.isProgressBarVisible;
            int i5 = (i4 + (z4 ? 1 : 0)) * 31;
            boolean z5 = this.isQrContainerVisible;
            if (!z5) {
                z = z5;
            }
            return i5 + (z ? 1 : 0);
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
            // The nullable code and error go through Intrinsics.areEqual and the flags through !=
            // and ==; the first difference returns false.
            if (!Intrinsics.areEqual(this.code, state.code)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.error, state.error)) {
                return false;
            }
            if (this.isErrorTextViewVisible != state.isErrorTextViewVisible) {
                return false;
            }
            if (this.isLoggedIn != state.isLoggedIn) {
                return false;
            }
            if (this.isProgressBarVisible != state.isProgressBarVisible) {
                return false;
            }
            return this.isQrContainerVisible == state.isQrContainerVisible;
        }

        @Override
        public final String toString() {
            return "State(code=" + this.code + ", error=" + this.error + ", isErrorTextViewVisible=" + this.isErrorTextViewVisible
                    + ", isLoggedIn=" + this.isLoggedIn + ", isProgressBarVisible=" + this.isProgressBarVisible
                    + ", isQrContainerVisible=" + this.isQrContainerVisible + ")";
        }
    }
}
