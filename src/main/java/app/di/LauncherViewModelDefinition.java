package app.di;

import functions.Function2;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.l0_2;
import parameter.DefinitionParameters;
import app.repository.LauncherAppSource;
import scope.Scope;
import text.Strings;
import app.viewmodel.ProgramListViewModel2;

public final class LauncherViewModelDefinition extends Lambda implements Function2<Scope, DefinitionParameters, ProgramListViewModel2> {
    public static final LauncherViewModelDefinition INSTANCE = new LauncherViewModelDefinition();

    public LauncherViewModelDefinition() {
        super(2);
    }

    @Override
    public final ProgramListViewModel2 invoke(Scope scope, DefinitionParameters parameters) {
        Scope viewModel = scope;
        DefinitionParameters it = parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ProgramListViewModel2(Strings.contains("streamboxGooglePlayStore", "AtvLauncher", true), (LauncherAppSource) viewModel.get(null, Reflection.getOrCreateKotlinClass(LauncherAppSource.class), null), l0_2.a);
    }
}
