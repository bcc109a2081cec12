/*
 * LoginFragment callback that navigates to exit confirmation with uiStyle 0, unless this app is
 * the default launcher. It returns Unit in every case.
 */
package app.tv.ui;

import app.tv.LauncherChecker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.fragment.NavHostFragment;

public final class ExitConfirmCallback extends Lambda implements Function1 {
    public final LoginFragment owner;

    @Override
    public final Object invoke(final Object o) {
        if (!LauncherChecker.isDefaultLauncher(owner.requireContext())) {
            NavHostFragment.findNavController(owner).navigate("exit_confirmation?uiStyle=0");
        }

        return Unit.INSTANCE;
    }

    public ExitConfirmCallback(final LoginFragment owner) {
        // Arity 1 matches Function1; the argument given to invoke is not used.
        super(1);
        this.owner = owner;
    }
}
