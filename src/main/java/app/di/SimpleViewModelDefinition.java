/*
 * Koin viewModel definition that builds a CodecListViewModel with no dependencies from the
 * container, only the Default coroutine dispatcher.
 */
package app.di;

import app.viewmodel.CodecListViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SimpleViewModelDefinition extends Lambda<CodecListViewModel> implements Function2<Scope, ParametersHolder, CodecListViewModel> {
    public static final SimpleViewModelDefinition INSTANCE = new SimpleViewModelDefinition();

    public SimpleViewModelDefinition() {
        super(2);
    }

    @Override
    public CodecListViewModel invoke(Scope viewModel, ParametersHolder it) {
        Scope viewModel2 = viewModel;
        Intrinsics.checkNotNullParameter(viewModel2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The scope and parameters are null-checked but not read, and each invoke constructs a new
        // view model.
        return new CodecListViewModel(Dispatchers.getDefault());
    }
}
