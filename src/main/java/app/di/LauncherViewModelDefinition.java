/*
 * Koin viewModel definition for ProgramListViewModel2. It is built whenever Koin's view-model
 * factory asks for one, from the LauncherAppSource resolved in the scope and the Default
 * dispatcher.
 */
package app.di;

import functions.Function2;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import app.repository.LauncherAppSource;
import org.koin.core.scope.Scope;
import kotlin.text.StringsKt;
import app.viewmodel.ProgramListViewModel2;

public final class LauncherViewModelDefinition extends Lambda<ProgramListViewModel2> implements Function2<Scope, ParametersHolder, ProgramListViewModel2> {
    public static final LauncherViewModelDefinition INSTANCE = new LauncherViewModelDefinition();

    public LauncherViewModelDefinition() {
        super(2);
    }

    @Override
    public final ProgramListViewModel2 invoke(Scope scope, ParametersHolder parameters) {
        Scope viewModel = scope;
        ParametersHolder it = parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The first argument comes from two fixed strings, a case-insensitive test of whether the
        // flavor name contains AtvLauncher, so it has the same value on every call.
        return new ProgramListViewModel2(StringsKt.contains("streamboxGooglePlayStore", "AtvLauncher", true), (LauncherAppSource) viewModel.get(Reflection.getOrCreateKotlinClass(LauncherAppSource.class), null, null), Dispatchers.getDefault());
    }
}
