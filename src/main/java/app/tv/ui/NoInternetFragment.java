/*
 * Shows a guided-step screen for lost connectivity and reports the user's choice to the parent
 * through fragment results with the keys NoInternetFragment.onTryAgain and
 * NoInternetFragment.onSkip. The actions offered are try again, Wi-Fi settings when the
 * wifi_settings_enabled resource is true, an Ethernet hint, and a skip action under a string test.
 * A NetworkMonitor, resolved lazily from Koin, is listened to only between onStart and onStop, and
 * a restored connection posts the same result as the try-again action. Back is intercepted for
 * this view's lifetime.
 */
package app.tv.ui;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import analytics.NetworkMonitor;
import analytics.Screen;

import app.tv.LauncherChecker;

import br.darkflix.darkflixplus.tv.R;

import java.util.ArrayList;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.fragment.app.FragmentKt;

public final class NoInternetFragment extends BaseGuidedStepFragment {
    /**
     * The monitor is looked up from the Koin scope on first use, under a lock so concurrent first
     * reads get one instance.
     */
    public final kotlin.Lazy connectivityMonitor = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new ComponentResolver(this));
    public final NetworkMonitor.NetworkMonitorListener connectivityListener = new NetworkMonitor.NetworkMonitorListener() {
        @Override
        public void onEthernetChanged() {
        }

        @Override
        public void onWifiChanged() {
        }

        @Override
        public void onConnectionChanged(boolean z) {
            // Only a gained connection posts a result; losing it again does nothing here.
            if (z) {
                FragmentKt.setFragmentResult(NoInternetFragment.this, "NoInternetFragment.onTryAgain", Bundle.EMPTY);
            }
        }
    };
    public final Screen.NoInternetError screenType = Screen.NoInternetError.INSTANCE;

    @Override
    public final GuidanceStylist.Guidance onCreateGuidance() {
        return new GuidanceStylist.Guidance(getString(R.string.message_connect_to_internet), getString(R.string.message_you_are_offline_check_your_connection), null, null);
    }

    @Override
    public final void onCreateActions(java.util.List list, Bundle savedInstanceState) {
        Context context = requireContext();
        // Evaluates to 0x70: enabled (0x10), focusable (0x20) and auto save/restore (0x40), with
        // the checked, multiline, hasNext and infoOnly bits clear.
        int tryAgainFlags = 0x70 & ~0x20 | 0x20 & 0x20;
        String tryAgainTitle = context.getString(R.string.label_try_again);
        // Id 1 is matched in onGuidedActionClicked to post the try-again result.
        GuidedAction tryAgainAction = new GuidedAction.Builder(requireContext()).id(1L).title(tryAgainTitle).checked((tryAgainFlags & 0x1) != 0).multilineDescription((tryAgainFlags & 0x2) != 0).hasNext((tryAgainFlags & 0x4) != 0).infoOnly((tryAgainFlags & 0x8) != 0).enabled((tryAgainFlags & 0x10) != 0).focusable((tryAgainFlags & 0x20) != 0).autoSaveRestoreEnabled((tryAgainFlags & 0x40) != 0).build();
        list.add(tryAgainAction);
        if (getResources().getBoolean(R.bool.wifi_settings_enabled)) {
            Context wifiContext = requireContext();
            // Same 0x70 flags as try again. Id 2 opens the system Wi-Fi settings.
            int wifiFlags = 0x70 & ~0x20 | 0x20 & 0x20;
            String wifiTitle = wifiContext.getString(R.string.label_connect_to_wifi);
            GuidedAction wifiAction = new GuidedAction.Builder(requireContext()).id(2L).title(wifiTitle).checked((wifiFlags & 0x1) != 0).multilineDescription((wifiFlags & 0x2) != 0).hasNext((wifiFlags & 0x4) != 0).infoOnly((wifiFlags & 0x8) != 0).enabled((wifiFlags & 0x10) != 0).focusable((wifiFlags & 0x20) != 0).autoSaveRestoreEnabled((wifiFlags & 0x40) != 0).build();
            list.add(wifiAction);
        }
        // Hint without a title, shown below the actions.
        String ethernetHint = requireContext().getString(R.string.label_or_connect_ethernet_cable);
        // Evaluates to 0x50, so the hint stays enabled but cannot take focus. Its id 0 matches no
        // branch in onGuidedActionClicked.
        int ethernetFlags = 0x70 & ~0x20 | 0 & 0x20;
        GuidedAction ethernetAction = new GuidedAction.Builder(requireContext()).id(0L).description(ethernetHint).checked((ethernetFlags & 0x1) != 0).multilineDescription((ethernetFlags & 0x2) != 0).hasNext((ethernetFlags & 0x4) != 0).infoOnly((ethernetFlags & 0x8) != 0).enabled((ethernetFlags & 0x10) != 0).focusable((ethernetFlags & 0x20) != 0).autoSaveRestoreEnabled((ethernetFlags & 0x40) != 0).build();
        list.add(ethernetAction);
        // The skip action is offered only when the first string contains the second, ignoring
        // case.
        if (kotlin.text.StringsKt.contains("acmeGooglePlayStore", "AtvLauncher", true)) {
            Context skipContext = requireContext();
            String skipDescription = skipContext.getString(R.string.message_you_wont_be_able_to_access_login_features);
            // Evaluates to 0x72, which is the 0x70 flags plus multiline description (0x2) so the
            // long warning text can wrap.
            int skipFlags = (0x20 & 0x20 | 0x70 & ~0x20) & ~2 | 2;
            String skipTitle = skipContext.getString(R.string.label_skip);
            GuidedAction skipAction = new GuidedAction.Builder(requireContext()).id(3L).title(skipTitle).description(skipDescription).checked((skipFlags & 0x1) != 0).multilineDescription((skipFlags & 0x2) != 0).hasNext((skipFlags & 0x4) != 0).infoOnly((skipFlags & 0x8) != 0).enabled((skipFlags & 0x10) != 0).focusable((skipFlags & 0x20) != 0).autoSaveRestoreEnabled((skipFlags & 0x40) != 0).build();
            list.add(skipAction);
        }
    }

    @Override
    public final void onGuidedActionClicked(GuidedAction z_22) {
        // Action ids map as follows: 2 opens Wi-Fi settings, 3 posts the skip result, and 1 posts
        // try again. A null action or any other id, such as the hint's 0, does nothing.
        Long valueOf = z_22 != null ? Long.valueOf(z_22.getId()) : null;
        if (valueOf == null || valueOf.longValue() != 2) {
            if (valueOf == null || valueOf.longValue() != 3) {
                if (valueOf != null && valueOf.longValue() == 1) {
                    FragmentKt.setFragmentResult(this, "NoInternetFragment.onTryAgain", Bundle.EMPTY);
                    return;
                }
                return;
            }
            FragmentKt.setFragmentResult(this, "NoInternetFragment.onSkip", Bundle.EMPTY);
            return;
        }
        startActivity(new Intent("android.settings.WIFI_SETTINGS"));
    }

    @Override
    public final void onStart() {
        super.onStart();
        ((NetworkMonitor) this.connectivityMonitor.getValue()).addListener(this.connectivityListener);
    }

    @Override
    public final void onStop() {
        super.onStop();
        ((NetworkMonitor) this.connectivityMonitor.getValue()).removeListener(this.connectivityListener);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        // Back opens the exit confirmation unless the launcher check says otherwise.
        final class ExitConfirmationCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object o) {
                Fragment fragment = NoInternetFragment.this;
                if (!LauncherChecker.isLauncher(fragment.requireContext())) {
                    // On a device where the app is the launcher, the callback still consumes back
                    // but navigates nowhere, so back does not leave this screen.
                    NavHostFragment.findNavController(fragment).navigate("exit_confirmation?uiStyle=0");
                }
                return kotlin.Unit.INSTANCE;
            }

            public ExitConfirmationCallback() {
                super(1);
            }
        }
        // Bound to the view lifecycle owner and enabled from the start, so the callback is dropped
        // when the view is destroyed.
        androidx.activity.OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, getViewLifecycleOwner(), true, new ExitConfirmationCallback());
    }

    @Override
    public final Screen getScreenInfo() {
        return this.screenType;
    }

    /**
     * Supplies the lazy connectivityMonitor by fetching NetworkMonitor from the Koin scope of the
     * given component, with no qualifier or parameters.
     */
    private static final class ComponentResolver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final ComponentCallbacks callbacks;

        @Override
        public final Object invoke() {
            return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null);
        }

        public ComponentResolver(ComponentCallbacks callbacks) {
            super(0);
            this.callbacks = callbacks;
        }
    }
}
