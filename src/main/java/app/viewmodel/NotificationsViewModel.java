/*
 * Drives the notifications screen as a reducer-style view model. handleAction maps actions to
 * flows, mutate turns actions into flows of mutations, and reduce folds each mutation into a new
 * immutable State exposed through state. Refresh, DismissNotification and Clear are each handed to
 * their own coroutine block. Retry comes back from handleAction unchanged and is the only action
 * mutate expands. An init coroutine is launched once per instance from the constructor. Each new
 * list, empty or not, passes through NavUtils.nextRevision before it enters State.
 */
package app.viewmodel;

import java.util.ArrayList;
import java.util.List;

import app.model.rows.HomeListItem;
import app.repository.SyncTask;
import app.tv.Revisioned;
import app.util.NavUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.lifecycle.ViewModelKt;

public final class NotificationsViewModel extends ReactorViewModel {
    /**
     * Not read directly in this class; the coroutine blocks receive this view model and can reach
     * it from there.
     */
    public final SyncTask notificationsRepository;

    /** The state, typed, as the notifications screen collects it. */
    public final kotlinx.coroutines.flow.StateFlow<State> state;

    public NotificationsViewModel(final SyncTask notificationsRepository, final CoroutineDispatcher defaultDispatcher) {
        // The int argument is ignored. The view model starts with no error, both text views hidden
        // and notifications at revision 1 with kotlin.collections.CollectionsKt.emptyList().
        super(new State(0), defaultDispatcher);
        this.notificationsRepository = notificationsRepository;
        // The same object as the base class's state, typed as State; the generic cast is
        // unchecked, and the detour through Object lets it compile, so nothing checks the element
        // type at runtime.
        this.state = (kotlinx.coroutines.flow.StateFlow<State>) (Object) super.state;
        // launch the init coroutine in the view model's scope
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NotificationsInitCoroutine(this, null));
    }

    /**
     * Returns a new State and changes neither argument. A null argument fails
     * checkNotNullParameter, and a mutation that is neither SetError nor SetNotifications throws
     * NoWhenBranchMatchedException.
     */
    @Override
    public Object reduce(final Object mutation, final Object state) {
        final Mutation _mutation = (Mutation) mutation;
        final State _state = (State) state;
        Intrinsics.checkNotNullParameter(_mutation, "mutation");
        Intrinsics.checkNotNullParameter(_state, "state");
        // On error the earlier no-notifications flag is kept while the error view is shown. The
        // list moves to its next revision with kotlin.collections.CollectionsKt.emptyList().
        if (_mutation instanceof Mutation.SetError) {
            final Mutation.SetError mutation2 = (Mutation.SetError) _mutation;
            final Revisioned<List<HomeListItem>> notifications = NavUtils.nextRevision(_state.notifications, kotlin.collections.CollectionsKt.emptyList());
            return new State(mutation2.throwable, true, _state.isNoNotificationsTextViewVisible, notifications);
        }
        if (_mutation instanceof Mutation.SetNotifications) {
            final Mutation.SetNotifications mutation2 = (Mutation.SetNotifications) _mutation;
            final List<HomeListItem> rows = mutation2.notifications;
            final Revisioned<List<HomeListItem>> notifications = NavUtils.nextRevision(_state.notifications, rows);
            // Zero rows show the no-notifications text and two rows hide it; success also clears
            // any earlier error and hides the error view.
            final boolean isNoNotificationsTextViewVisible = rows.isEmpty();
            return new State(null, false, isNoNotificationsTextViewVisible, notifications);
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * A null action fails checkNotNullParameter before the Retry test.
     */
    @Override
    public Flow mutate(Object action) {
        Action _action = (Action) action;
        Intrinsics.checkNotNullParameter(_action, "action");
        // Only Retry yields mutations. Any other action is logged and gets FlowKt.emptyFlow() instead of an
        // exception.
        if (action instanceof Action.Retry) {
            // FlowKt.flow is cold, so NotificationsMutateBlock runs each time the flow is
            // collected, not here.
            final Flow flow = FlowKt.flow(new NotificationsMutateBlock(this, null));
            return flow;
        }

        timber.log.Timber.w("Action " + action + " not handled in mutate()");
        return FlowKt.emptyFlow();
    }

    /**
     * Each of the three handled actions gets its own block built with this view model;
     * DismissNotification also passes the action, so its block can read the id. The flows are cold
     * and do nothing until collected.
     */
    @Override
    public Flow handleAction(Object action) {
        Action _action = (Action) action;
        Intrinsics.checkNotNullParameter(_action, "action");
        if (action instanceof Action.Refresh) {
            return FlowKt.flow(new NotificationsDismissBlock(this, null));
        }
        if (action instanceof Action.DismissNotification) {
            return FlowKt.flow(new DismissNotificationBlock(this, (Action.DismissNotification) _action, null));
        }
        if (action instanceof Action.Clear) {
            return FlowKt.flow(new MarkNotificationsReadBlock(this, null));
        }
        // Actions without a branch of their own, Retry included, go to FlowKt.flowOf unchanged.
        return FlowKt.flowOf(_action);
    }


    /**
     * The constructor rejects a null notifications value, which lets hashCode call
     * notifications.hashCode() directly while error may stay null.
     */
    public static final class State {
        public final Throwable error;

        public final boolean isErrorTextViewVisible;

        public final boolean isNoNotificationsTextViewVisible;

        public final Revisioned<List<HomeListItem>> notifications;

        public State(Throwable error, boolean isErrorTextViewVisible, boolean isNoNotificationsTextViewVisible, Revisioned<List<HomeListItem>> notifications) {
            Intrinsics.checkNotNullParameter(notifications, "notifications");
            this.error = error;
            this.isErrorTextViewVisible = isErrorTextViewVisible;
            this.isNoNotificationsTextViewVisible = isNoNotificationsTextViewVisible;
            this.notifications = notifications;
        }

        public State(int defaultsMarker) {
            this(null, false, false, new Revisioned<List<HomeListItem>>(1, kotlin.collections.CollectionsKt.emptyList()));
        }

        /**
         * Same defaults as State(0).
         */
        public State() {
            this(0);
        }

        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof State)) return false;
            final State state = (State) other;
            if (!(Intrinsics.areEqual(this.error, state.error))) return false;
            if (this.isErrorTextViewVisible != state.isErrorTextViewVisible) return false;
            if (this.isNoNotificationsTextViewVisible != state.isNoNotificationsTextViewVisible)
                return false;
            if (!(Intrinsics.areEqual(this.notifications, state.notifications))) return false;


            return true;
        }

        /**
         * Folds the fields with a factor of 31; with no error and both flags false, the result is
         * just notifications.hashCode(), since each earlier step leaves 0.
         */
        public int hashCode() {
            int result = 0;
            result = 31 * result + (this.error == null ? 0 : this.error.hashCode());
            result = 31 * result + (isErrorTextViewVisible ? 1 : 0);
            result = 31 * result + (isNoNotificationsTextViewVisible ? 1 : 0);
            result = 31 * result + this.notifications.hashCode();
            return result;
        }

        public String toString() {

            final StringBuilder ss = new StringBuilder("State(error=");
            ss.append(error);
            ss.append(", isErrorTextViewVisible=");
            ss.append(isErrorTextViewVisible);
            ss.append(", isNoNotificationsTextViewVisible=");
            ss.append(isNoNotificationsTextViewVisible);
            ss.append(", notifications=");
            ss.append(notifications);
            ss.append(')');

            return ss.toString();
        }
    }

    /**
     * Four actions: DismissNotification carries an id, and Retry, Clear and Refresh are
     * singletons, each held in its nested instance field and in a static field of Action.
     */
    public static abstract class Action {
        public static final class DismissNotification extends Action {
            public final long id;

            public DismissNotification(long id) {
                this.id = id;
            }

            public boolean equals(final Object other) {
                if (this == other) return true;
                if (!(other instanceof Action.DismissNotification)) return false;
                final Action.DismissNotification dismissNotification = (Action.DismissNotification) other;
                return this.id == dismissNotification.id;
            }

            public int hashCode() {
                // Folds the 64-bit id into 32 bits by XOR-ing the high half into the low half; for
                // id 0x100000005 that gives 5 ^ 1 = 4.
                return (int) (this.id ^ this.id >>> 32);
            }

            public String toString() {
                // The text reads DismissNotificationWithId, not the class name.
                return "DismissNotificationWithId(id=" + this.id + ")";
            }
        }

        public static final class Retry extends Action {
            public static final Action.Retry instance = new Action.Retry();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                Action.Retry = instance;
            }
        }

        /** The shared Retry, for callers that name it as a value. */
        public static Retry Retry = Action.Retry.instance;

        public static final class Clear extends Action {
            public static final Action.Clear instance = new Action.Clear();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                Action.Clear = instance;
            }
        }

        /** The shared Clear, for callers that name it as a value. */
        public static Clear Clear = Action.Clear.instance;

        public static final class Refresh extends Action {
            public static final Action.Refresh instance = new Action.Refresh();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                Action.Refresh = instance;
            }
        }

        /** The shared Refresh, for callers that name it as a value. */
        public static Refresh Refresh = Action.Refresh.instance;
    }

    /**
     * The two mutations reduce understands: SetError with a throwable and SetNotifications with
     * the fetched list.
     */
    public static abstract class Mutation {
        public static final class SetError extends Mutation {
            public final Throwable throwable;

            public SetError(Throwable throwable) {
                this.throwable = throwable;
            }

            public boolean equals(final Object other) {
                if (this == other) return true;
                if (!(other instanceof SetError)) return false;
                final SetError setError = (SetError) other;
                if (!(Intrinsics.areEqual(this.throwable, setError.throwable))) return false;
                return true;
            }

            public int hashCode() {
                // throwable is dereferenced, so a SetError built with null compares fine but
                // throws NullPointerException when hashed.
                return this.throwable.hashCode();
            }

            public String toString() {
                return "SetError(throwable=" + this.throwable + ")";
            }
        }

        public static final class SetNotifications extends Mutation {
            public final List<HomeListItem> notifications;

            /**
             * Takes an ArrayList and keeps that same list as notifications.
             */
            public SetNotifications(ArrayList<HomeListItem> notifications) {
                this.notifications = notifications;
            }

            public boolean equals(final Object other) {
                if (this == other) return true;
                if (!(other instanceof SetNotifications)) return false;
                final SetNotifications setNotifications = (SetNotifications) other;
                if (!(Intrinsics.areEqual(this.notifications, setNotifications.notifications)))
                    return false;
                return true;
            }

            public int hashCode() {
                return this.notifications.hashCode();
            }

            public String toString() {
                return "SetNotifications(notifications=" + this.notifications + ")";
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
