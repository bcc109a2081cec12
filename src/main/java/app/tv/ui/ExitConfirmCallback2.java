/*
 * Back-press handler for the main screen. With the menu closed it opens the menu and moves focus
 * to it; with the menu open it navigates to the exit confirmation route, unless LauncherChecker
 * reports the app as the default launcher.
 */
package app.tv.ui;

import app.tv.LauncherChecker;

import eu.obvano.tv.fragments.MainFragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.activity.OnBackPressedCallback;

public final class ExitConfirmCallback2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final MainFragment fragment;

    public ExitConfirmCallback2(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        OnBackPressedCallback callback = (OnBackPressedCallback) obj;
        se.i_2.f(callback, "$this$addCallback");
        MainFragment mainFragment = this.fragment;
        if (mainFragment.menuShown) {
            // As the default launcher, Back with the menu open does nothing here, so no exit
            // dialog is offered.
            if (!LauncherChecker.isDefaultLauncher(mainFragment.requireContext())) {
                NavHostFragment.findNavController(mainFragment).navigate("exit_confirmation?uiStyle=1");
            }
        } else {
            mainFragment.setMenuExpanded(true, true);
            // Focus is requested after expanding so the menu view can take it.
            mainFragment.getBinding().menu.requestFocus();
        }
        // Returns Unit to meet the Function1 contract of the addCallback block.
        return kotlin.Unit.INSTANCE;
    }
}
