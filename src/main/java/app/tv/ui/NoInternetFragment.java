package app.tv.ui;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.y;
import androidx.leanback.widget.z_2;

import analytics.NetworkMonitor;
import analytics.Screen;

import app.tv.LauncherChecker;

import br.darkflix.darkflixplus.tv.R;

import java.util.ArrayList;

/**
 * Guided-step screen shown while offline. It leaves by itself once the connection returns.
 */
public final class NoInternetFragment extends BaseGuidedStepFragment {
    public final fe.c_2 connectivityMonitor = b6.d.q(1, new ComponentResolver(this));
    /**
     * Only overall connection changes act. Wi-Fi and Ethernet events are ignored.
     */
    public final NetworkMonitor.NetworkMonitorListener connectivityListener = new NetworkMonitor.NetworkMonitorListener() {
        @Override
        public void onEthernetChanged() {
        }

        @Override
        public void onWifiChanged() {
        }

        @Override
        public void onConnectionChanged(boolean z) {
            if (z) {
                // Sends the same result key as the Try again action, so the receiver handles both
                // the same way.
                i7.a_2.I(NoInternetFragment.this, "NoInternetFragment.onTryAgain", Bundle.EMPTY);
            }
        }
    };
    public final Screen.NoInternetError screenType = Screen.NoInternetError.INSTANCE;

    @Override
    public final y.a_2 Q0() {
        return new y.a_2(H(R.string.message_connect_to_internet), H(R.string.message_you_are_offline_check_your_connection), null);
    }

    @Override
    public final void O0(ArrayList list) {
        Context context = F0();
        // Evaluates to 0x70, which is 0x50 with bit 0x20 set. The ethernet hint below evaluates to
        // 0x50, with that bit clear.
        int tryAgainFlags = 0x70 & ~0x20 | 0x20 & 0x20;
        String tryAgainTitle = context.getString(R.string.label_try_again);
        z_2 tryAgainAction = new z_2();
        // S0 dispatches on ids 1, 2 and 3. The hint uses 0, which S0 ignores.
        tryAgainAction.a = 1L;
        tryAgainAction.c = tryAgainTitle;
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
        tryAgainAction.f = tryAgainFlags;
        tryAgainAction.n = 0;
        list.add(tryAgainAction);
        // When this resource is false, id 2 never appears in the list.
        if (G().getBoolean(R.bool.wifi_settings_enabled)) {
            Context wifiContext = F0();
            int wifiFlags = 0x70 & ~0x20 | 0x20 & 0x20;
            String wifiTitle = wifiContext.getString(R.string.label_connect_to_wifi);
            z_2 wifiAction = new z_2();
            wifiAction.a = 2L;
            wifiAction.c = wifiTitle;
            wifiAction.g = null;
            wifiAction.d = null;
            wifiAction.h = null;
            wifiAction.b = null;
            wifiAction.o = null;
            wifiAction.i = 0;
            wifiAction.j = 524289;
            wifiAction.k = 524289;
            wifiAction.l = 1;
            wifiAction.m = 1;
            wifiAction.f = wifiFlags;
            wifiAction.n = 0;
            list.add(wifiAction);
        }
        // Hint without a title, shown below the actions.
        String ethernetHint = F0().getString(R.string.label_or_connect_ethernet_cable);
        int ethernetFlags = 0x70 & ~0x20 | 0 & 0x20;
        z_2 ethernetAction = new z_2();
        // Title left null; only the description text is shown.
        ethernetAction.a = 0L;
        ethernetAction.c = null;
        ethernetAction.g = null;
        ethernetAction.d = ethernetHint;
        ethernetAction.h = null;
        ethernetAction.b = null;
        ethernetAction.o = null;
        ethernetAction.i = 0;
        ethernetAction.j = 524289;
        ethernetAction.k = 524289;
        ethernetAction.l = 1;
        ethernetAction.m = 1;
        ethernetAction.f = ethernetFlags;
        ethernetAction.n = 0;
        list.add(ethernetAction);
        if (af.m_2.s0("acmeGooglePlayStore", "AtvLauncher", true)) {
            Context skipContext = F0();
            String skipDescription = skipContext.getString(R.string.message_you_wont_be_able_to_access_login_features);
            // Evaluates to 0x72: 0x70 with bit 2 added.
            int skipFlags = (0x20 & 0x20 | 0x70 & ~0x20) & ~2 | 2;
            String skipTitle = skipContext.getString(R.string.label_skip);
            z_2 skipAction = new z_2();
            skipAction.a = 3L;
            skipAction.c = skipTitle;
            skipAction.g = null;
            skipAction.d = skipDescription;
            skipAction.h = null;
            skipAction.b = null;
            skipAction.o = null;
            skipAction.i = 0;
            skipAction.j = 524289;
            skipAction.k = 524289;
            skipAction.l = 1;
            skipAction.m = 1;
            skipAction.f = skipFlags;
            skipAction.n = 0;
            list.add(skipAction);
        }
    }

    @Override
    public final void S0(z_2 z_22) {
        // A null action or an unknown id, including the hint's 0, does nothing.
        Long valueOf = z_22 != null ? Long.valueOf(z_22.a) : null;
        if (valueOf == null || valueOf.longValue() != 2) {
            if (valueOf == null || valueOf.longValue() != 3) {
                if (valueOf != null && valueOf.longValue() == 1) {
                    i7.a_2.I(this, "NoInternetFragment.onTryAgain", Bundle.EMPTY);
                    return;
                }
                return;
            }
            i7.a_2.I(this, "NoInternetFragment.onSkip", Bundle.EMPTY);
            return;
        }
        // Opens the system Wi-Fi settings screen.
        L0(new Intent("android.settings.WIFI_SETTINGS"));
    }

    @Override
    public final void l0() {
        super.l0();
        ((NetworkMonitor) this.connectivityMonitor.getValue()).addListener(this.connectivityListener);
    }

    @Override
    public final void m0() {
        super.m0();
        ((NetworkMonitor) this.connectivityMonitor.getValue()).removeListener(this.connectivityListener);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        OnBackPressedDispatcher onBackPressedDispatcher = D0().h;
        // Back opens the exit confirmation unless the launcher check says otherwise.
        final class ExitConfirmationCallback extends se.j_2 implements re.l_2 {
            @Override
            public final Object b(Object o) {
                Fragment fragment = NoInternetFragment.this;
                // When LauncherChecker reports the app as the launcher, back leads nowhere.
                if (!LauncherChecker.isLauncher(fragment.F0())) {
                    t1.k_2.p(r9.b_2.B(fragment), "exit_confirmation?uiStyle=0", null, 6);
                }
                return fe.i_2.a;
            }

            public ExitConfirmationCallback() {
                super(1);
            }
        }
        // Tied to M(), so the callback is dropped along with that lifecycle.
        r9.b_2.h(onBackPressedDispatcher, M(), new ExitConfirmationCallback());
    }

    @Override
    public final Screen getScreen() {
        return this.screenType;
    }

    private static final class ComponentResolver extends se.j_2 implements re.a_2 {
        public final ComponentCallbacks callbacks;

        @Override
        public final Object r() {
            return gf.b_2.L(callbacks).a(null, se.t_2.a(NetworkMonitor.class), null);
        }

        public ComponentResolver(ComponentCallbacks callbacks) {
            super(0);
            this.callbacks = callbacks;
        }
    }
}
