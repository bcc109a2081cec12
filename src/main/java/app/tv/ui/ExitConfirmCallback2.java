package app.tv.ui;

import app.tv.LauncherChecker;

import eu.obvano.tv.fragments.MainFragment;

public final class ExitConfirmCallback2 extends se.j_2 implements re.l_2 {
    public final MainFragment fragment;

    public ExitConfirmCallback2(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }

    @Override
    public final Object b(Object obj) {
        // Back-press handler for MainFragment.
        androidx.activity.h_2 callback = (androidx.activity.h_2) obj;
        se.i_2.f(callback, "$this$addCallback");
        MainFragment mainFragment = this.fragment;
        if (mainFragment.menuShown) {
            // When the app is the default launcher, back with the menu shown does nothing, so
            // there is no exit from the launcher.
            if (!LauncherChecker.isDefaultLauncher(mainFragment.F0())) {
                t1.k_2.p(r9.b_2.B(mainFragment), "exit_confirmation?uiStyle=1", null, 6);
            }
        } else {
            // The first back press only opens and focuses the menu.
            mainFragment.setMenuExpanded(true, true);
            mainFragment.getBinding().menu.requestFocus();
        }
        return fe.i_2.a;
    }
}
