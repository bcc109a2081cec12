/*
 * Koin view-model lambda that builds a NotificationsViewModel from the scope's SyncTask and the
 * Default coroutine dispatcher. The call-time parameters are checked for null but not read, so
 * callers need not pass any.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.repository.SyncTask;
import app.viewmodel.NotificationsViewModel;

public final class MainViewModelDefinition2 extends Lambda<NotificationsViewModel> implements Function2<Scope, ParametersHolder, NotificationsViewModel> {
    public static final MainViewModelDefinition2 INSTANCE = new MainViewModelDefinition2();

    public MainViewModelDefinition2() {
        super(2);
    }

    @Override
    public NotificationsViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        // The null checks run before resolution, so a null scope or parameter holder fails here. A
        // new view model is constructed on every invoke, and reuse is left to the definition kind
        // that wraps this lambda.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Unlike the other definitions here, the repository is requested through c, not a. The
        // view model gets Dispatchers.getDefault().
        return new NotificationsViewModel((SyncTask) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SyncTask.class), null, null), kotlinx.coroutines.Dispatchers.getDefault());
    }
}
