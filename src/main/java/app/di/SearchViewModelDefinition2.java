/*
 * Koin viewModel definition: invoke resolves the unqualified CustomerRepository and passes it,
 * with the Default dispatcher, to a new QrLoginViewModel. The parameters holder is checked but
 * unused.
 */
package app.di;

import app.repository.CustomerRepository;
import app.viewmodel.QrLoginViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a QrLoginViewModel over the CustomerRepository single.
 */
public final class SearchViewModelDefinition2 extends Lambda<QrLoginViewModel> implements Function2<Scope, ParametersHolder, QrLoginViewModel> {
    public static final SearchViewModelDefinition2 INSTANCE = new SearchViewModelDefinition2();

    public SearchViewModelDefinition2() {
        super(2);
    }

    @Override
    public QrLoginViewModel invoke(Scope viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each invoke yields a new view model, but the repository comes from the graph, so several
        // view models built this way still share one CustomerRepository.
        return new QrLoginViewModel((CustomerRepository) viewModel.get(Reflection.getOrCreateKotlinClass(CustomerRepository.class), null, null), Dispatchers.getDefault());
    }
}
