package app.tv.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.leanback.widget.z_2;

import analytics.ProfileStore;
import analytics.Screen;
import app.tv.LauncherChecker;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.tv.utils.ProviderManager;

import java.util.ArrayList;

public final class SessionErrorFragment extends BaseGuidedStepFragment {
    public final Screen.SessionError guidanceStylist;
    public final fe.c_2 sessionManager;

    final class ErrorDescriptionProvider extends se.j_2 implements re.a_2 {
        final SessionErrorFragment fragment;

        public ErrorDescriptionProvider(SessionErrorFragment sessionErrorFragment) {
            super(0);
            this.fragment = sessionErrorFragment;
        }

        @Override
        public final Object r() {
            // Null when the arguments hold no error_description.
            return this.fragment.E0().getString("error_description");
        }
    }

    public SessionErrorFragment() {
        ErrorDescriptionProvider errorDescription = new ErrorDescriptionProvider(this);
        this.errorDescription = new fe.g_2<>(errorDescription);
        this.sessionManager = b6.d.q(1, new SessionManagerProvider(this));
        this.guidanceStylist = Screen.SessionError.INSTANCE;
    }

    @Override
    public final void O0(ArrayList list) {
        // Action ids are 1 log out, 2 try again, 3 skip; S0 dispatches on these values, so keep
        // both places in sync.
        String label_try_again = F0().getString(R.string.label_try_again);
        z_2 tryAgainAction = new z_2();
        tryAgainAction.a = 2L;
        tryAgainAction.c = label_try_again;
        tryAgainAction.g = null;
        tryAgainAction.d = null;
        tryAgainAction.h = null;
        tryAgainAction.b = null;
        tryAgainAction.o = null;
        tryAgainAction.i = 0;
        tryAgainAction.j = 524289;
        tryAgainAction.k = 524289;
        tryAgainAction.l = 1;
        tryAgainAction.m = 1;
        tryAgainAction.f = 112;
        tryAgainAction.n = 0;
        list.add(tryAgainAction);
        // Skip is offered only when this check passes, and its description warns that login
        // features become unavailable.
        if (af.m_2.s0("acmeGooglePlayStore", "AtvLauncher", true)) {
            Context context = F0();
            String description = context.getString(R.string.message_you_wont_be_able_to_access_login_features);
            // 112 | 2 is 114, so the skip action carries one flag bit more than the other actions,
            // which use 112.
            int typ = 112 | 2;
            String label_skip = context.getString(R.string.label_skip);
            z_2 skipAction = new z_2();
            skipAction.a = 3L;
            skipAction.c = label_skip;
            skipAction.g = null;
            skipAction.d = description;
            skipAction.h = null;
            skipAction.b = null;
            skipAction.o = null;
            skipAction.i = 0;
            skipAction.j = 524289;
            skipAction.k = 524289;
            skipAction.l = 1;
            skipAction.m = 1;
            skipAction.f = typ;
            skipAction.n = 0;
            list.add(skipAction);
        }
        // Log out appears only when a provider is set, a token is stored and the resource flag is
        // true; all three are checked each time the list is built.
        if (ProviderManager.shared.providerFlow.getValue() != null && ((ProfileStore) sessionManager.getValue()).getToken() != null && G().getBoolean(R.bool.show_log_out_in_error_fragment)) {
            String label_log_out = F0().getString(R.string.label_log_out);
            z_2 logOutAction = new z_2();
            logOutAction.a = 1L;
            logOutAction.c = label_log_out;
            logOutAction.g = null;
            logOutAction.d = null;
            logOutAction.h = null;
            logOutAction.b = null;
            logOutAction.o = null;
            logOutAction.i = 0;
            logOutAction.j = 524289;
            logOutAction.k = 524289;
            logOutAction.l = 1;
            logOutAction.m = 1;
            logOutAction.f = 112;
            logOutAction.n = 0;
            list.add(logOutAction);
        }
    }

    public final fe.g_2 errorDescription;

    @Override
    public final androidx.leanback.widget.y.a_2 Q0() {
        // Falls back to the connectivity error message when no description was passed in the
        // arguments.
        return new androidx.leanback.widget.y.a_2(H(R.string.message_something_went_wrong), (String) errorDescription.getValue() != null ? (String) errorDescription.getValue() : H(R.string.message_connectivity_error), null);
    }

    @Override
    public final void S0(z_2 action) {
        // A null action or an id other than 1, 2 or 3 passes nothing on.
        Long actionId = null;
        if (action != null) {
            actionId = action.a;
        }
        if (actionId != null && actionId.longValue() == 1) {
            // Each choice is passed on under its own key with an empty bundle; this fragment does
            // not act on the choice itself.
            i7.a_2.I(this, "SessionErrorFragment.onLogOut", Bundle.EMPTY);
        } else if (actionId == null || actionId.longValue() != 3) {
            if (actionId != null && actionId.longValue() == 2) {
                i7.a_2.I(this, "SessionErrorFragment.onTryAgain", Bundle.EMPTY);
            }
        } else {
            i7.a_2.I(this, "SessionErrorFragment.onSkip", Bundle.EMPTY);
        }
    }

    @Override
    public final void n0(View view, Bundle bundle) {
        OnBackPressedDispatcher onBackPressedDispatcher = D0().h;

        final class BackPressedCallback extends se.j_2 implements re.l_2 {
            public BackPressedCallback() {
                super(1);
            }

            @Override
            public final Object b(Object obj) {
                // When the app is the default launcher, back does nothing; otherwise it opens the
                // exit confirmation.
                if (!LauncherChecker.isDefaultLauncher(SessionErrorFragment.this.F0())) {
                    t1.k_2.p(r9.b_2.B(SessionErrorFragment.this), "exit_confirmation?uiStyle=0", null, 6);
                }
                return fe.i_2.a;
            }
        }

        r9.b_2.h(onBackPressedDispatcher, M(), new BackPressedCallback());
    }

    @Override
    public final Screen getScreenInfo() {
        return guidanceStylist;
    }
}
