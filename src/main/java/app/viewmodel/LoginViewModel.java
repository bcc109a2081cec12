/*
 * Keeps the login screen's state and turns user actions into state changes in a reactor style.
 * actionToMutations passes each LoginAction to transform, which maps it to a flow of LoginMutation
 * values, and reduce folds each mutation into a new immutable LoginState built through
 * copy$default. Login and password edits become one-element flows. Submit, reset and cancel are
 * handed to flow builders that receive this view model, so they can read its public flags,
 * provider and repositories. The screen's GuidedActionModel rows are built once at class load by
 * singleton factory lambdas, shared through static fields and mirrored in LoginItems, while a
 * rendezvous channel, mutationChannel, backs the events and mutations flows.
 */
package app.viewmodel;

import eu.obvano.data.model.Provider;
import kotlinx.coroutines.channels.Channel;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.rows.GuidedActionModel;
import app.repository.SmsRepository;
import app.repository.VendorRepository;
import app.tv.Revisioned;

/**
 * View model of the login screen.
 */
public final class LoginViewModel extends ReactorViewModel<LoginViewModel.LoginAction, LoginViewModel.LoginMutation, LoginViewModel.LoginState> {
    /** Read by LoginSettingsDefinition before it builds the view model; it holds nothing. */
    public static final Companion Companion = new Companion();

    /**
     * The class has no members besides the private constructor, so the Companion field holds the
     * one instance made here.
     */
    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Every shared item has a distinct id: login 1, password 2, log in 3, spacer 4, MAC address 5,
     * QR code 6, Google 7, provider 8, system settings 9, spacerTwoItem 10, skip 11, try again 12,
     * separatorItem 13, preferences 14, Facebook 15, spacerThreeItem 16. spacerTwoItem is built by
     * SeparatorItemFactory and separatorItem by SeparatorTwoItemFactory. Each item is built once,
     * when the class is loaded.
     */
    public static final GuidedActionModel loginItem = (GuidedActionModel) LoginFieldItemFactory.INSTANCE.invoke();
    /**
     * Static fields initialise in the order written, so each factory runs once here; usernameItem,
     * declared further down, can copy loginItem only because loginItem is already set by then.
     */
    public static final GuidedActionModel passwordItem = (GuidedActionModel) PasswordFieldItemFactory.INSTANCE.invoke();
    public static final GuidedActionModel logInItem = (GuidedActionModel) LogInItemFactory.INSTANCE.invoke();
    public static final GuidedActionModel spacerItem = (GuidedActionModel) SpacerItemFactory.INSTANCE.invoke();
    public static final GuidedActionModel macAddressItem = (GuidedActionModel) MacAddressItemFactory.INSTANCE.invoke();
    public static final GuidedActionModel qrCodeItem = (GuidedActionModel) QrCodeItemFactory.INSTANCE.invoke();
    public static final GuidedActionModel googleItem = (GuidedActionModel) GoogleItemFactory.INSTANCE.invoke();
    public static final GuidedActionModel providerItem = (GuidedActionModel) ProviderItemFactory.INSTANCE.invoke();
    public static final GuidedActionModel systemSettingsItem = (GuidedActionModel) SystemSettingsItemFactory.INSTANCE.invoke();
    public static final GuidedActionModel spacerTwoItem = (GuidedActionModel) SeparatorItemFactory.INSTANCE.invoke();
    public static final GuidedActionModel skipItem = (GuidedActionModel) SkipItemFactory.INSTANCE.invoke();
    public static final GuidedActionModel tryAgainItem = (GuidedActionModel) TryAgainItemFactory.INSTANCE.invoke();
    public static final GuidedActionModel separatorItem = (GuidedActionModel) SeparatorTwoItemFactory.INSTANCE.invoke();
    public static final GuidedActionModel preferencesItem = (GuidedActionModel) PreferencesItemFactory.INSTANCE.invoke();
    public static final GuidedActionModel facebookItem = (GuidedActionModel) FacebookItemFactory.INSTANCE.invoke();
    /** The spacer above the login fields, id 16, shown when password login is allowed. */
    public static final GuidedActionModel spacerThreeItem = (GuidedActionModel) SpacerThreeItemFactory.INSTANCE.invoke();
    /** The login field, under the name the screen's view binder reads it by. */
    public static final GuidedActionModel usernameItem = loginItem;
    /**
     * With no replay and no extra buffer, a collector that subscribes late sees none of the
     * earlier values, and emit suspends until every current subscriber has taken the value; with
     * no subscriber at all, the value is dropped.
     */
    public final kotlinx.coroutines.flow.MutableSharedFlow actionEvents = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    /**
     * The four allow flags are set once in the constructor; as public final fields they stay
     * readable to the flow blocks that transform builds with this view model.
     */
    public final boolean allowFacebookLogin;
    public final boolean allowMacLogin;
    public final boolean allowPasswordLogin;
    public final boolean allowQrLogin;
    /**
     * Unlike defaultDispatcher, the constructor applies no null check to defaultLogin, provider or
     * either repository, so any of them may be null here.
     */
    public final String defaultLogin;
    public final VendorRepository preferences;
    public final Provider provider;
    public final SmsRepository loginRepository;

    /**
     * Holds the same object as actionEvents, so values emitted through either name reach the same
     * subscribers.
     */
    public final kotlinx.coroutines.flow.MutableSharedFlow sharedActions = actionEvents;
    /**
     * Created with capacity 0, so it is a rendezvous channel: a send suspends until a receiver
     * takes the element.
     */
    public final Channel mutationChannel;
    /**
     * Built by receiveAsFlow, so each element goes to one collector only; with two collectors, the
     * elements are split between them rather than copied to both.
     */
    public final kotlinx.coroutines.flow.Flow events;

    /** The same flow as events: the errors sent on mutationChannel. */
    public final kotlinx.coroutines.flow.Flow mutations;

    /**
     * Mutations applied to the state by {@link #reduce}.
     */
    public abstract static class LoginMutation {
        /**
         * Replaces the action list.
         */
        public static final class SetActionsMutation extends LoginMutation {
            /**
             * Becomes the new row list when reduce applies this mutation.
             */
            public final List<GuidedActionModel> actions;
            /**
             * May be null; reduce stores it as the state's loginImage unchanged, so a null
             * replaces any image held before.
             */
            public final LoginImage loginImage;

            /**
             * Constructor.
             */
            public SetActionsMutation(List<GuidedActionModel> actions, LoginImage loginImage) {
                // Only actions is checked, because loginImage is allowed to be null.
                Intrinsics.checkNotNullParameter(actions, "actions");
                this.actions = actions;
                this.loginImage = loginImage;
            }

            /**
             * Unusable constructor; always throws.
             */
            public SetActionsMutation() {
                super();
                throw null;
            }

            /**
             * {@inheritDoc}
             */
            public boolean equals(final Object other) {
                if (this == other) return true;
                if (!(other instanceof SetActionsMutation)) return false;
                final SetActionsMutation that = (SetActionsMutation) other;
                // areEqual is null-safe, so two mutations with null images compare equal when
                // their lists do.
                if (!Intrinsics.areEqual(actions, that.actions)) return false;
                return Intrinsics.areEqual(loginImage, that.loginImage);
            }

            /**
             * {@inheritDoc}
             */
            public int hashCode() {
                int result = actions.hashCode();
                // A null image adds 0, so with no image the hash is 31 times the list's hash; a
                // list hashing to 2 gives 62.
                result = 31 * result + (loginImage == null ? 0 : loginImage.hashCode());
                return result;
            }

            /**
             * {@inheritDoc}
             */
            public String toString() {
                return "SetActions(actions=" + actions + ", loginImage=" + loginImage + ")";
            }
        }

        /**
         * Replaces the login.
         */
        public static final class SetLoginMutation extends LoginMutation {
            public final String login;

            /**
             * Constructor.
             */
            public SetLoginMutation(String login) {
                // A null login fails here, which is where a null carried by UpdateLoginAction is
                // first caught.
                Intrinsics.checkNotNullParameter(login, "login");
                this.login = login;
            }

            /**
             * {@inheritDoc}
             */
            public boolean equals(final Object other) {
                if (this == other) return true;
                if (!(other instanceof SetLoginMutation)) return false;
                final SetLoginMutation that = (SetLoginMutation) other;
                // Once the constructor has succeeded, login is never null, so this reduces to
                // String equality.
                return Intrinsics.areEqual(login, that.login);
            }

            /**
             * {@inheritDoc}
             */
            public int hashCode() {
                return login.hashCode();
            }

            /**
             * {@inheritDoc}
             */
            public String toString() {
                return "SetLogin(login=" + login + ")";
            }
        }

        /**
         * Replaces the password.
         */
        public static final class SetPasswordMutation extends LoginMutation {
            public final String password;

            /**
             * Constructor.
             */
            public SetPasswordMutation(String password) {
                // A null password fails here, which is where a null carried by
                // UpdatePasswordAction is first caught.
                Intrinsics.checkNotNullParameter(password, "password");
                this.password = password;
            }

            /**
             * {@inheritDoc}
             */
            public boolean equals(final Object other) {
                if (this == other) return true;
                if (!(other instanceof SetPasswordMutation)) return false;
                final SetPasswordMutation that = (SetPasswordMutation) other;
                return Intrinsics.areEqual(password, that.password);
            }

            /**
             * {@inheritDoc}
             */
            public int hashCode() {
                return password.hashCode();
            }

            /**
             * {@inheritDoc}
             */
            public String toString() {
                return "SetPassword(password=" + password + ")";
            }
        }
    }

    /**
     * Actions turned into mutation flows by {@link #transform}.
     */
    public abstract static class LoginAction {

        /**
         * Submit action.
         */
        public static final class SubmitAction extends LoginAction {
            /**
             * The class has no fields, and transform tests actions with instanceof, so this shared
             * instance and any instance from the public constructor are handled the same way.
             */
            public static final SubmitAction INSTANCE = new SubmitAction();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                LoginAction.SubmitAction = INSTANCE;
            }

            /**
             * Constructor.
             */
            public SubmitAction() {
            }
        }

        /** The shared SubmitAction, for callers that name it as a value. */
        public static SubmitAction SubmitAction = LoginAction.SubmitAction.INSTANCE;

        /**
         * Reset action.
         */
        public static final class ResetAction extends LoginAction {
            /**
             * Like SubmitAction.INSTANCE, a single shared value; transform still matches any
             * ResetAction by type, not by identity.
             */
            public static final ResetAction INSTANCE = new ResetAction();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                LoginAction.ResetAction = INSTANCE;
            }

            /**
             * Constructor.
             */
            public ResetAction() {
            }
        }

        /** The shared ResetAction, for callers that name it as a value. */
        public static ResetAction ResetAction = LoginAction.ResetAction.INSTANCE;

        /**
         * Cancel action.
         */
        public static final class CancelAction extends LoginAction {
            public static final CancelAction INSTANCE = new CancelAction();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                LoginAction.CancelAction = INSTANCE;
            }

            /**
             * Constructor.
             */
            public CancelAction() {
            }
        }

        /** The shared CancelAction, for callers that name it as a value. */
        public static CancelAction CancelAction = LoginAction.CancelAction.INSTANCE;

        /**
         * Updates the login.
         */
        public static final class UpdateLoginAction extends LoginAction {
            public final String login;

            /**
             * Constructor.
             */
            public UpdateLoginAction(String login) {
                // Not null-checked here; transform copies it straight into a SetLoginMutation,
                // whose constructor rejects null.
                this.login = login;
            }

            /**
             * {@inheritDoc}
             */
            public boolean equals(final Object other) {
                if (this == other) return true;
                if (!(other instanceof UpdateLoginAction)) return false;
                final UpdateLoginAction that = (UpdateLoginAction) other;
                return Intrinsics.areEqual(login, that.login);
            }

            /**
             * {@inheritDoc}
             */
            public int hashCode() {
                return login.hashCode();
            }

            /**
             * {@inheritDoc}
             */
            public String toString() {
                return "UpdateLogin(login=" + login + ")";
            }
        }

        /**
         * Updates the password.
         */
        public static final class UpdatePasswordAction extends LoginAction {
            public final String password;

            /**
             * Constructor.
             */
            public UpdatePasswordAction(String password) {
                // Not null-checked here; transform copies it into a SetPasswordMutation, whose
                // constructor rejects null.
                this.password = password;
            }

            /**
             * {@inheritDoc}
             */
            public boolean equals(final Object other) {
                if (this == other) return true;
                if (!(other instanceof UpdatePasswordAction)) return false;
                final UpdatePasswordAction that = (UpdatePasswordAction) other;
                return Intrinsics.areEqual(password, that.password);
            }

            /**
             * {@inheritDoc}
             */
            public int hashCode() {
                return password.hashCode();
            }

            /**
             * {@inheritDoc}
             */
            public String toString() {
                return "UpdatePassword(password=" + password + ")";
            }
        }
    }

    /**
     * State that is updated by the mutation flow.
     */
    public static final class LoginState {
        /**
         * Pairs the current row list with the number Revisioned carries; the initial state starts
         * it at 1, and reduce replaces it only through app.util.Revisions.update.
         */
        public final Revisioned<List<GuidedActionModel>> actions;
        /**
         * Null in the initial state; set from each SetActionsMutation.
         */
        public final LoginImage loginImage;
        /**
         * The list held just before the most recent SetActionsMutation; it stays empty until the
         * first one arrives.
         */
        public final List<GuidedActionModel> lastActions;
        /**
         * login is replaced only by SetLoginMutation and password only by SetPasswordMutation;
         * every other mutation copies them unchanged.
         */
        public final String login;
        public final String password;

        /**
         * Constructor of the initial, empty state.
         */
        public LoginState(int ignored) {
            // The int is unused and only gives this constructor a distinct signature; it yields
            // revision 1 with an empty list, no image, an empty previous list and empty login and
            // password strings.
            this(new Revisioned(1, EmptyList.INSTANCE), null, (List) EmptyList.INSTANCE, "", "");
        }

        /**
         * Constructor.
         */
        public LoginState(Revisioned<List<GuidedActionModel>> actions, LoginImage loginImage, List<GuidedActionModel> lastActions, String login, String password) {
            // loginImage is the one field allowed to be null.
            Intrinsics.checkNotNullParameter(actions, "actions");
            Intrinsics.checkNotNullParameter(lastActions, "lastActions");
            Intrinsics.checkNotNullParameter(login, "login");
            Intrinsics.checkNotNullParameter(password, "password");
            this.actions = actions;
            this.loginImage = loginImage;
            this.lastActions = lastActions;
            this.login = login;
            this.password = password;
        }

        /**
         * Constructor.
         */
        public LoginState() {
            // Produces the same empty state as the int constructor, which the view model's
            // constructor calls directly.
            this(0);
        }

        /**
         * Creates a copy; fields whose bit is set in {@code mask} are taken from {@code state}.
         */
        public static LoginState copy$default(LoginState state, Revisioned actions, LoginImage loginImage, List lastActions, String login, String password, int mask) {
            // Mask bits are 1 actions, 2 loginImage, 4 lastActions, 8 login and 16 password; a set
            // bit keeps that field from state, a clear bit takes the argument. For example, 24 is
            // 8 plus 16, so login and password are kept and the other three come from the
            // arguments.
            if ((mask & 1) != 0) actions = state.actions;
            if ((mask & 2) != 0) loginImage = state.loginImage;
            if ((mask & 4) != 0) lastActions = state.lastActions;
            if ((mask & 8) != 0) login = state.login;
            if ((mask & 16) != 0) password = state.password;
            // The checks run after the mask is applied, so a caller may pass null for any field
            // whose bit is set.
            Intrinsics.checkNotNullParameter(actions, "actions");
            Intrinsics.checkNotNullParameter(lastActions, "lastActions");
            Intrinsics.checkNotNullParameter(login, "login");
            Intrinsics.checkNotNullParameter(password, "password");
            return new LoginState(actions, loginImage, lastActions, login, password);
        }

        /**
         * {@inheritDoc}
         */
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof LoginState)) return false;
            final LoginState that = (LoginState) other;
            // Compares all five fields in order with null-safe areEqual and stops at the first
            // difference.
            if (!Intrinsics.areEqual(actions, that.actions)) return false;
            if (!Intrinsics.areEqual(loginImage, that.loginImage)) return false;
            if (!Intrinsics.areEqual(lastActions, that.lastActions)) return false;
            if (!Intrinsics.areEqual(login, that.login)) return false;
            return Intrinsics.areEqual(password, that.password);
        }

        /**
         * {@inheritDoc}
         */
        public int hashCode() {
            int result = actions.hashCode();
            // Folds the five fields with multiplier 31, adding 0 for a null image, so states that
            // are equal hash alike.
            result = 31 * result + (loginImage == null ? 0 : loginImage.hashCode());
            result = 31 * result + lastActions.hashCode();
            result = 31 * result + login.hashCode();
            result = 31 * result + password.hashCode();
            return result;
        }

        /**
         * {@inheritDoc}
         */
        public String toString() {
            return "State(actions=" + actions + ", loginImage=" + loginImage + ", lastActions=" + lastActions + ", login=" + login + ", password=" + password + ")";
        }
    }

    /**
     * Collection of shared items.
     */
    public static final class LoginItems {
        /**
         * Returns the shared spacer item.
         */
        public static GuidedActionModel getSpacerItem() {
            // This item is the one built by SpacerItemFactory, id 4.
            return LoginViewModel.spacerItem;
        }

        /** The shared items, for callers that read them here. */
        public static final GuidedActionModel spacerItem = LoginViewModel.spacerItem;
        /**
         * These are read when LoginItems is first initialised, which first completes
         * LoginViewModel's own static setup, so each field here holds the same object as the
         * matching outer field.
         */
        public static final GuidedActionModel spacerTwoItem = LoginViewModel.spacerTwoItem;
        public static final GuidedActionModel spacerThreeItem = LoginViewModel.spacerThreeItem;
        public static final GuidedActionModel preferencesItem = LoginViewModel.preferencesItem;
        public static final GuidedActionModel facebookItem = LoginViewModel.facebookItem;
        public static final GuidedActionModel googleItem = LoginViewModel.googleItem;
        public static final GuidedActionModel macAddressItem = LoginViewModel.macAddressItem;
        public static final GuidedActionModel providerItem = LoginViewModel.providerItem;
        public static final GuidedActionModel qrCodeItem = LoginViewModel.qrCodeItem;
        public static final GuidedActionModel tryAgainItem = LoginViewModel.tryAgainItem;
        public static final GuidedActionModel logInItem = LoginViewModel.logInItem;
        public static final GuidedActionModel skipItem = LoginViewModel.skipItem;
        public static final GuidedActionModel separatorItem = LoginViewModel.separatorItem;
        /** The last row the login screen builds: the one shared item not named above (system settings, id 9). */
        public static final GuidedActionModel errorItem = LoginViewModel.systemSettingsItem;
    }

    /** The shared spacer item, id 4. */
    public static GuidedActionModel getSpacerItem() {
        // Returns the same object as LoginItems.getSpacerItem().
        return spacerItem;
    }

    /**
     * Constructor.
     */
    public LoginViewModel(boolean allowQrLogin, boolean allowMacLogin, boolean allowPasswordLogin, boolean allowFacebookLogin, String defaultLogin, Provider provider, SmsRepository loginRepository, VendorRepository preferences, kotlinx.coroutines.CoroutineDispatcher defaultDispatcher) {
        // The base class starts from the empty state built by LoginState(0).
        super(new LoginState(0), defaultDispatcher);
        Intrinsics.checkNotNullParameter(defaultDispatcher, "defaultDispatcher");
        this.allowQrLogin = allowQrLogin;
        this.allowMacLogin = allowMacLogin;
        this.allowPasswordLogin = allowPasswordLogin;
        this.allowFacebookLogin = allowFacebookLogin;
        this.defaultLogin = defaultLogin;
        this.provider = provider;
        this.loginRepository = loginRepository;
        this.preferences = preferences;
        // Created per instance, so each view model has its own channel and its own events flow.
        this.mutationChannel = kotlinx.coroutines.channels.ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // events is derived from mutationChannel, so events sent on the channel come out of this
        // flow.
        this.events = kotlinx.coroutines.flow.FlowKt.receiveAsFlow(mutationChannel);
        // mutations and events are one object, so collecting both splits the channel's elements
        // between the two collectors.
        this.mutations = events;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final kotlinx.coroutines.flow.Flow transform(final LoginAction action) {
        kotlinx.coroutines.flow.Flow flow;
        LoginAction loginAction = (LoginAction) action;
        // A null action fails here, before any branch is chosen.
        Intrinsics.checkNotNullParameter(loginAction, "action");

        // Submit, reset and cancel each get a cold flow built from a block that receives this view
        // model; the block runs only when the flow is collected, and again on each new collection.
        if (loginAction instanceof LoginAction.SubmitAction) {
            flow = kotlinx.coroutines.flow.FlowKt.flow(new LoginActionsFlow(this));
        } else if (loginAction instanceof LoginAction.ResetAction) {
            flow = kotlinx.coroutines.flow.FlowKt.flow(new LoginMacFlow(this));
        } else if (loginAction instanceof LoginAction.CancelAction) {
            flow = kotlinx.coroutines.flow.FlowKt.flow(new LoginCredentialsFlow(this));
        } else if (loginAction instanceof LoginAction.UpdateLoginAction) {
            // A login edit yields a flow of exactly one SetLoginMutation carrying the new text,
            // with no other work done.
            flow = kotlinx.coroutines.flow.FlowKt.flowOf(new LoginMutation.SetLoginMutation(((LoginAction.UpdateLoginAction) loginAction).login));
        } else if (!(loginAction instanceof LoginAction.UpdatePasswordAction)) {
            // LoginAction is abstract but not sealed, so any subclass other than the five tested
            // above ends in this exception.
            throw new NoWhenBranchMatchedException();
        } else {
            flow = kotlinx.coroutines.flow.FlowKt.flowOf(new LoginMutation.SetPasswordMutation(((LoginAction.UpdatePasswordAction) loginAction).password));
        }

        return flow;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final LoginState reduce(final LoginMutation mutation, final LoginState state) {
        LoginState newState;
        LoginMutation loginMutation = (LoginMutation) mutation;
        LoginState currentState = (LoginState) state;

        // Both arguments must be non-null; the casts above only narrow the declared types.
        Intrinsics.checkNotNullParameter(loginMutation, "mutation");
        Intrinsics.checkNotNullParameter(currentState, "state");

        if (loginMutation instanceof LoginMutation.SetActionsMutation) {
            LoginMutation.SetActionsMutation setActions = (LoginMutation.SetActionsMutation) loginMutation;
            // The new list goes through Revisions.update with the old Revisioned, the image is
            // replaced, lastActions takes the list held before this update, and mask 24 keeps
            // login and password. If actions held list A and the mutation brings B, the new state
            // has B in actions and A in lastActions.
            newState = LoginState.copy$default(currentState, app.util.Revisions.update(currentState.actions, setActions.actions), setActions.loginImage, (List) currentState.actions.value, null, null, 24);
        } else if (loginMutation instanceof LoginMutation.SetLoginMutation) {
            // Mask 23 is 1+2+4+16, so actions, loginImage, lastActions and password are kept and
            // only login is replaced.
            newState = LoginState.copy$default(currentState, null, null, null, ((LoginMutation.SetLoginMutation) loginMutation).login, null, 23);
        } else if (!(loginMutation instanceof LoginMutation.SetPasswordMutation)) {
            // Thrown for any LoginMutation subclass other than the three handled here.
            throw new NoWhenBranchMatchedException();
        } else {
            // Mask 15 is 1+2+4+8, so everything but password is kept.
            newState = LoginState.copy$default(currentState, null, null, null, null, ((LoginMutation.SetPasswordMutation) loginMutation).password, 15);
        }

        return newState;
    }

    /**
     * Factory for login field.
     */
    public static final class LoginFieldItemFactory extends Lambda implements Function0 {
        /**
         * The one instance, read once by the loginItem field; calling invoke again would build a
         * new model with the same id.
         */
        public static final LoginFieldItemFactory INSTANCE = new LoginFieldItemFactory();

        public LoginFieldItemFactory() {
            // Arity 0 matches Function0, whose invoke takes no arguments.
            super(0);
        }

        @Override
        public final Object invoke() {
            // The two text-field rows pass their label resource first, the same number in the
            // second and fourth places, and true for both flags; this one has id 1.
            return new GuidedActionModel(Integer.valueOf(br.darkflix.darkflixplus.tv.R.string.label_login), 524289, 1L, 524289, true, true, null, 385);
        }
    }

    /**
     * Factory for password field.
     */
    public static final class PasswordFieldItemFactory extends Lambda implements Function0 {
        public static final PasswordFieldItemFactory INSTANCE = new PasswordFieldItemFactory();

        public PasswordFieldItemFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Same shape as the login field, with id 2; only the label and the number in the
            // second and fourth places differ.
            return new GuidedActionModel(Integer.valueOf(br.darkflix.darkflixplus.tv.R.string.label_password), 524417, 2L, 524417, true, true, null, 385);
        }
    }

    /**
     * Factory for log in item.
     */
    public static final class LogInItemFactory extends Lambda implements Function0 {
        public static final LogInItemFactory INSTANCE = new LogInItemFactory();

        public LogInItemFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Selectable rows like this one pass no first label, zeros, the flags false then true,
            // their text in the seventh place and 183 last; this one has id 3.
            return new GuidedActionModel(null, 0, 3L, 0, false, true, Integer.valueOf(br.darkflix.darkflixplus.tv.R.string.label_log_in), 183);
        }
    }

    /**
     * Factory for spacer item.
     */
    public static final class SpacerItemFactory extends Lambda implements Function0 {
        public static final SpacerItemFactory INSTANCE = new SpacerItemFactory();

        public SpacerItemFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Spacer rows carry no label, both flags false and 503 last, so only the id, here 4,
            // tells them apart; SpacerThreeItemFactory, SeparatorItemFactory and
            // SeparatorTwoItemFactory build the same shape with ids 16, 10 and 13.
            return new GuidedActionModel(null, 0, 4L, 0, false, false, null, 503);
        }
    }

    /**
     * Factory for the spacer above the login fields.
     */
    public static final class SpacerThreeItemFactory extends Lambda implements Function0 {
        public static final SpacerThreeItemFactory INSTANCE = new SpacerThreeItemFactory();

        public SpacerThreeItemFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Same shape as the spacer with id 4; the two rows differ only by id.
            return new GuidedActionModel(null, 0, 16L, 0, false, false, null, 503);
        }
    }

    /**
     * Factory for MAC address item.
     */
    public static final class MacAddressItemFactory extends Lambda implements Function0 {
        public static final MacAddressItemFactory INSTANCE = new MacAddressItemFactory();

        public MacAddressItemFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Same shape as the log in row, with id 5 and the MAC address label.
            return new GuidedActionModel(null, 0, 5L, 0, false, true, Integer.valueOf(br.darkflix.darkflixplus.tv.R.string.label_log_in_with_mac_address), 183);
        }
    }

    /**
     * Factory for QR code item.
     */
    public static final class QrCodeItemFactory extends Lambda implements Function0 {
        public static final QrCodeItemFactory INSTANCE = new QrCodeItemFactory();

        public QrCodeItemFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Same shape as the log in row, with id 6 and the QR code label.
            return new GuidedActionModel(null, 0, 6L, 0, false, true, Integer.valueOf(br.darkflix.darkflixplus.tv.R.string.label_log_in_with_qr_code), 183);
        }
    }

    /**
     * Factory for Google item.
     */
    public static final class GoogleItemFactory extends Lambda implements Function0 {
        public static final GoogleItemFactory INSTANCE = new GoogleItemFactory();

        public GoogleItemFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Same shape as the log in row, with id 7.
            return new GuidedActionModel(null, 0, 7L, 0, false, true, Integer.valueOf(br.darkflix.darkflixplus.tv.R.string.label_continue_with_google), 183);
        }
    }

    /**
     * Factory for provider item.
     */
    public static final class ProviderItemFactory extends Lambda implements Function0 {
        public static final ProviderItemFactory INSTANCE = new ProviderItemFactory();

        public ProviderItemFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Same shape as the log in row, with id 8.
            return new GuidedActionModel(null, 0, 8L, 0, false, true, Integer.valueOf(br.darkflix.darkflixplus.tv.R.string.label_provider), 183);
        }
    }

    /**
     * Factory for system settings item.
     */
    public static final class SystemSettingsItemFactory extends Lambda implements Function0 {
        public static final SystemSettingsItemFactory INSTANCE = new SystemSettingsItemFactory();

        public SystemSettingsItemFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Id 9; the object built here is also exposed as LoginItems.errorItem.
            return new GuidedActionModel(null, 0, 9L, 0, false, true, Integer.valueOf(br.darkflix.darkflixplus.tv.R.string.label_system_settings), 183);
        }
    }

    /**
     * Factory for skip item.
     */
    public static final class SkipItemFactory extends Lambda implements Function0 {
        public static final SkipItemFactory INSTANCE = new SkipItemFactory();

        public SkipItemFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Same shape as the log in row, with id 11.
            return new GuidedActionModel(null, 0, 11L, 0, false, true, Integer.valueOf(br.darkflix.darkflixplus.tv.R.string.label_skip), 183);
        }
    }

    /**
     * Factory for spacer item.
     */
    public static final class SeparatorItemFactory extends Lambda implements Function0 {
        public static final SeparatorItemFactory INSTANCE = new SeparatorItemFactory();

        public SeparatorItemFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Builds the spacer-shaped row with id 10 that the spacerTwoItem field holds.
            return new GuidedActionModel(null, 0, 10L, 0, false, false, null, 503);
        }
    }

    /**
     * Factory for Facebook item.
     */
    public static final class FacebookItemFactory extends Lambda implements Function0 {
        public static final FacebookItemFactory INSTANCE = new FacebookItemFactory();

        public FacebookItemFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Same shape as the log in row, with id 15.
            return new GuidedActionModel(null, 0, 15L, 0, false, true, Integer.valueOf(br.darkflix.darkflixplus.tv.R.string.label_continue_with_facebook), 183);
        }
    }

    /**
     * Factory for separator item.
     */
    public static final class SeparatorTwoItemFactory extends Lambda implements Function0 {
        public static final SeparatorTwoItemFactory INSTANCE = new SeparatorTwoItemFactory();

        public SeparatorTwoItemFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Builds the spacer-shaped row with id 13 that the separatorItem field holds.
            return new GuidedActionModel(null, 0, 13L, 0, false, false, null, 503);
        }
    }

    /**
     * Factory for app preferences item.
     */
    public static final class PreferencesItemFactory extends Lambda implements Function0 {
        public static final PreferencesItemFactory INSTANCE = new PreferencesItemFactory();

        public PreferencesItemFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Same shape as the log in row, with id 14.
            return new GuidedActionModel(null, 0, 14L, 0, false, true, Integer.valueOf(br.darkflix.darkflixplus.tv.R.string.label_app_preferences), 183);
        }
    }

    /**
     * Factory for retry item.
     */
    public static final class TryAgainItemFactory extends Lambda implements Function0 {
        public static final TryAgainItemFactory INSTANCE = new TryAgainItemFactory();

        public TryAgainItemFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Same shape as the log in row, with id 12.
            return new GuidedActionModel(null, 0, 12L, 0, false, true, Integer.valueOf(br.darkflix.darkflixplus.tv.R.string.label_try_again), 183);
        }
    }

    /** The mutation stage of the base pipeline; transform holds its body. */
    @Override
    public final kotlinx.coroutines.flow.Flow actionToMutations(LoginAction action) {
        // Delegates unchanged, so every action's mutation flow, and any exception for an unmatched
        // action, comes from transform.
        return transform(action);
    }
}
