/*
 * Runs connectivity diagnostics for the preferences screen and holds the results as a list of
 * preference models. For a Load action, mutate builds a flow from ConnectivityDiagnosticsCoroutine
 * and moves it onto ioDispatcher with flowOn. reduce turns a SetPreferenceModels mutation into a
 * State whose list has passed through NavUtils.nextRevision. checkUrl makes a blocking HTTP
 * request and reports "OK" or the failure message, and statusIcon maps that text to a success or
 * error drawable.
 */
package app.viewmodel;

import java.util.ArrayList;
import java.util.List;

import app.data.Monitor;
import app.model.rows.PreferenceModel;
import app.repository.TimedRepository;
import app.tv.Revisioned;
import app.util.NavUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class PreferencesViewModel extends ReactorViewModel {
    public final String accountId;

    public final String deviceId;

    public final TimedRepository preferencesRepository;

    public final Monitor diagnosticsRepository;

    /**
     * The client checkUrl sends each request through.
     */
    public final okhttp3.OkHttpClient httpClient;

    /**
     * The context flowOn applies to the diagnostics flow, so its blocking work runs there rather
     * than in the collector's context.
     */
    public final CoroutineDispatcher ioDispatcher;

    public PreferencesViewModel(
        final String accountId,
        final String deviceId,
        final TimedRepository preferencesRepository,
        final Monitor diagnosticsRepository,
        final okhttp3.OkHttpClient httpClient,
        CoroutineDispatcher ioDispatcher,
        final CoroutineDispatcher defaultDispatcher
    ) {
        // The int argument is ignored. preferenceModels start at revision 1 with kotlin.collections.CollectionsKt.emptyList().
        super(new State(0), defaultDispatcher);
        this.accountId = accountId;
        this.deviceId = deviceId;
        this.preferencesRepository = preferencesRepository;
        this.diagnosticsRepository = diagnosticsRepository;
        this.httpClient = httpClient;
        this.ioDispatcher = ioDispatcher;
    }

    // success icon only for an "OK" result, error icon otherwise
    public static final int statusIcon(final PreferencesViewModel viewModel, final String result) {
        // Only the exact string "OK" gives the success icon; any other text, null included, gives
        // the error icon.
        return Intrinsics.areEqual(result, "OK") ? br.darkflix.darkflixplus.tv.R.drawable.ic_diagnostic_success
                : br.darkflix.darkflixplus.tv.R.drawable.ic_diagnostic_error;
    }

    /** statusIcon for this view model, under the name the diagnostics call it by. */
    public final int diagnosticIconFor(final String result) {
        return statusIcon(this, result);
    }

    /** checkUrl for this view model, under the name the diagnostics call it by. */
    public final String runDiagnostic(final String url) {
        return checkUrl(this, url);
    }

    // requests the url and returns "OK", or the error message when the request fails
    public static final String checkUrl(final PreferencesViewModel viewModel, final String url) {
        // execute() blocks until a response arrives, so this call belongs on a background
        // dispatcher. Any completed response counts as "OK" whatever its HTTP status, because only
        // a thrown exception reaches the catch. The response is closed at once to release the
        // connection.
        String result;
        try {
            final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            builder.url(url);
            final okhttp3.Request request = builder.build();
            viewModel.httpClient.newCall(request).execute().close();
            result = "OK";
        } catch (Throwable e) {
            e.printStackTrace();
            // A malformed url also lands here, because builder.url throws
            // IllegalArgumentException. getLocalizedMessage may return null, and then null is
            // returned and statusIcon picks the error icon.
            result = e.getLocalizedMessage();
        }
        return result;
    }

    @Override
    public Flow mutate(final Object action) {
        final Action action2 = (Action) action;
        Intrinsics.checkNotNullParameter(action2, "action");
        // Load is the only action; a null action fails the check above first.
        if (action2 instanceof Action.Load) {
            return FlowKt.flowOn(FlowKt.flow(new ConnectivityDiagnosticsCoroutine(this, null)), this.ioDispatcher);
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public Object reduce(final Object mutation, final Object state) {
        final Mutation _mutation = (Mutation) mutation;
        final State _state = (State) state;
        Intrinsics.checkNotNullParameter(_mutation, "mutation");
        Intrinsics.checkNotNullParameter(_state, "state");
        // Replaces the whole state, since State holds nothing but the list; any other mutation
        // throws NoWhenBranchMatchedException.
        if (_mutation instanceof Mutation.SetPreferenceModels) {
            final Mutation.SetPreferenceModels mutation2 = (Mutation.SetPreferenceModels) _mutation;
            final Revisioned preferenceModels = NavUtils.nextRevision(_state.preferenceModels, mutation2.preferenceModels);
            return new State(preferenceModels);
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * The constructor does not null-check preferenceModels, yet hashCode dereferences it, so
     * hashing needs a non-null value.
     */
    public static final class State {
        public final Revisioned<List<PreferenceModel>> preferenceModels;

        public State(Revisioned<List<PreferenceModel>> preferenceModels) {
            this.preferenceModels = preferenceModels;
        }

        /**
         * The int argument is ignored; the list starts at revision 1 and empty.
         */
        public State(int defaultsMarker) {
            this(new Revisioned<List<PreferenceModel>>(1, kotlin.collections.CollectionsKt.emptyList()));
        }

        public State() {
            this(0);
        }

        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof State)) return false;
            final State state = (State) other;
            if (!(Intrinsics.areEqual(this.preferenceModels, state.preferenceModels))) return false;
            return true;
        }

        public int hashCode() {
            return this.preferenceModels.hashCode();
        }

        public String toString() {
            return "State(preferenceModels=" + this.preferenceModels + ')';
        }
    }

    public static abstract class Action {
        public static final class Load extends Action {
            public static final Load instance = new Load();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                Action.Load = instance;
            }
        }

        /** The shared Load, for callers that name it as a value. */
        public static Load Load = Action.Load.instance;
    }

    public static abstract class Mutation {
        public static final class SetPreferenceModels extends Mutation {
            public final List<PreferenceModel> preferenceModels;

            /**
             * Keeps the given ArrayList itself as preferenceModels.
             */
            public SetPreferenceModels(ArrayList<PreferenceModel> preferenceModels) {
                this.preferenceModels = preferenceModels;
            }

            /** The same mutation from any list of models, as the diagnostics build them. */
            public SetPreferenceModels(List<PreferenceModel> preferenceModels) {
                // Copies into a new ArrayList. A caller passing an ArrayList gets the other
                // constructor and no copy, because Java picks the most specific overload.
                this(new ArrayList<>(preferenceModels));
            }

            public boolean equals(final Object other) {
                if (this == other) return true;
                if (!(other instanceof SetPreferenceModels)) return false;
                final SetPreferenceModels setPreferenceModels = (SetPreferenceModels) other;
                if (!(Intrinsics.areEqual(this.preferenceModels, setPreferenceModels.preferenceModels)))
                    return false;
                return true;
            }

            public int hashCode() {
                return this.preferenceModels.hashCode();
            }

            public String toString() {
                return "SetPreferenceModels(preferenceModels=" + this.preferenceModels + ")";
            }
        }
    }

    /** The mutation stage of the base pipeline; mutate holds its body. */
    @Override
    public final kotlinx.coroutines.flow.Flow actionToMutations(Object action) {
        return mutate(action);
    }
}
