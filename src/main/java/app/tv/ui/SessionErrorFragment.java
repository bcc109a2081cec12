/*
 * Guided-step error screen that shows a message and a try-again action, plus skip and log-out when
 * their conditions hold, and reports the chosen action to its parent as a fragment result. The
 * description comes lazily from the "error_description" argument, with a connectivity message as
 * fallback. The profile store is resolved lazily from Koin for the log-out check. While the view
 * exists, a callback consumes back presses and opens the exit confirmation unless the app is the
 * default launcher.
 */
package app.tv.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.leanback.widget.GuidedAction;

import analytics.ProfileStore;
import analytics.Screen;
import app.tv.LauncherChecker;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.tv.utils.ProviderManager;

import java.util.ArrayList;
import androidx.navigation.fragment.NavHostFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.fragment.app.FragmentKt;

public final class SessionErrorFragment extends BaseGuidedStepFragment {
    public final Screen.SessionError guidanceStylist;
    /**
     * Resolved from Koin on first use through SessionManagerProvider, with synchronized
     * initialization.
     */
    public final kotlin.Lazy sessionManager;

    final class ErrorDescriptionProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        final SessionErrorFragment fragment;

        public ErrorDescriptionProvider(SessionErrorFragment sessionErrorFragment) {
            super(0);
            this.fragment = sessionErrorFragment;
        }

        @Override
        public final Object invoke() {
            // requireArguments throws when the fragment has no arguments, and a missing key yields
            // null, which onCreateGuidance replaces with the connectivity message.
            return this.fragment.requireArguments().getString("error_description");
        }
    }

    public SessionErrorFragment() {
        ErrorDescriptionProvider errorDescription = new ErrorDescriptionProvider(this);
        // Kotlin's lazy(initializer) defaults to synchronized mode, so the argument is read only
        // once.
        this.errorDescription = kotlin.LazyKt.lazy(errorDescription);
        this.sessionManager = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new SessionManagerProvider(this));
        this.guidanceStylist = Screen.SessionError.INSTANCE;
    }

    @Override
    public final void onCreateActions(java.util.List list, Bundle savedInstanceState) {
        String label_try_again = requireContext().getString(R.string.label_try_again);
        // Action ids are 1 for log out, 2 for try again and 3 for skip, and onGuidedActionClicked
        // maps them back to result keys.
        GuidedAction tryAgainAction = new GuidedAction.Builder(requireContext()).id(2L).title(label_try_again).build();
        list.add(tryAgainAction);
        // Checks, ignoring case, whether the first literal contains the second, and the skip
        // action is added only when it does.
        if (kotlin.text.StringsKt.contains("acmeGooglePlayStore", "AtvLauncher", true)) {
            Context context = requireContext();
            String description = context.getString(R.string.message_you_wont_be_able_to_access_login_features);
            // 112 | 2 is 114, which sets bits 0x02, 0x10, 0x20 and 0x40. That turns on multiline
            // description, enabled, focusable and auto save/restore, and leaves checked, hasNext
            // and infoOnly off.
            int typ = 112 | 2;
            String label_skip = context.getString(R.string.label_skip);
            GuidedAction skipAction = new GuidedAction.Builder(requireContext()).id(3L).title(label_skip).description(description).checked((typ & 0x1) != 0).multilineDescription((typ & 0x2) != 0).hasNext((typ & 0x4) != 0).infoOnly((typ & 0x8) != 0).enabled((typ & 0x10) != 0).focusable((typ & 0x20) != 0).autoSaveRestoreEnabled((typ & 0x40) != 0).build();
            list.add(skipAction);
        }
        // Log out needs a current provider, a stored token and the resource flag. Because &&
        // short-circuits, the profile store is resolved only once a provider is present.
        if (ProviderManager.shared.providerFlow.getValue() != null && ((ProfileStore) sessionManager.getValue()).getToken() != null && getResources().getBoolean(R.bool.show_log_out_in_error_fragment)) {
            String label_log_out = requireContext().getString(R.string.label_log_out);
            GuidedAction logOutAction = new GuidedAction.Builder(requireContext()).id(1L).title(label_log_out).build();
            list.add(logOutAction);
        }
    }

    public final kotlin.Lazy errorDescription;

    @Override
    public final GuidanceStylist.Guidance onCreateGuidance() {
        // errorDescription is read twice but computed once by its lazy, and a null value falls
        // back to the connectivity message.
        return new GuidanceStylist.Guidance(getString(R.string.message_something_went_wrong), (String) errorDescription.getValue() != null ? (String) errorDescription.getValue() : getString(R.string.message_connectivity_error), null, null);
    }

    @Override
    public final void onGuidedActionClicked(GuidedAction action) {
        // A null action, or any id other than 1, 2 or 3, sets no result.
        Long actionId = null;
        if (action != null) {
            actionId = action.getId();
        }
        if (actionId != null && actionId.longValue() == 1) {
            // Listeners registered on the parent FragmentManager under these keys receive an empty
            // Bundle.
            FragmentKt.setFragmentResult(this, "SessionErrorFragment.onLogOut", Bundle.EMPTY);
        } else if (actionId == null || actionId.longValue() != 3) {
            if (actionId != null && actionId.longValue() == 2) {
                FragmentKt.setFragmentResult(this, "SessionErrorFragment.onTryAgain", Bundle.EMPTY);
            }
        } else {
            FragmentKt.setFragmentResult(this, "SessionErrorFragment.onSkip", Bundle.EMPTY);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();

        final class BackPressedCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public BackPressedCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                // When the app is the default launcher, the press is still consumed but nothing
                // happens, so back does not leave this screen.
                if (!LauncherChecker.isDefaultLauncher(SessionErrorFragment.this.requireContext())) {
                    NavHostFragment.findNavController(SessionErrorFragment.this).navigate("exit_confirmation?uiStyle=0");
                }
                return kotlin.Unit.INSTANCE;
            }
        }

        // Registered against the view lifecycle and enabled, so it is removed when the view is
        // destroyed and runs before callbacks added earlier.
        androidx.activity.OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, getViewLifecycleOwner(), true, new BackPressedCallback());
    }

    @Override
    public final Screen getScreenInfo() {
        return guidanceStylist;
    }
}
