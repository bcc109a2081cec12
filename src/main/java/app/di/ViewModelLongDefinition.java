/*
 * Koin viewModel definition that builds a VodViewModel from a GenreRowMapper, made from a Long
 * call-site parameter and the VodRepository, with the Default dispatcher.
 */
package app.di;

import app.repository.VodRepository;
import app.viewmodel.GenreRowMapper;
import app.viewmodel.VodViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelLongDefinition extends Lambda<VodViewModel> implements Function2<Scope, ParametersHolder, VodViewModel> {
    public static final ViewModelLongDefinition INSTANCE = new ViewModelLongDefinition();

    public ViewModelLongDefinition() {
        super(2);
    }

    @Override
    public VodViewModel invoke(Scope viewModel, ParametersHolder parametersHolder) {
        Scope viewModel2 = viewModel;
        // The Long has to be the first parameter. It stays boxed and is not checked, so a null
        // value reaches GenreRowMapper as it is.
        Long destruct = (Long) parametersHolder.elementAt(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Long.class));
        // A new GenreRowMapper is built on each invoke around whatever VodRepository the container
        // returns.
        return new VodViewModel(new GenreRowMapper(destruct, (VodRepository) viewModel2.get(Reflection.getOrCreateKotlinClass(VodRepository.class), null, null)), Dispatchers.getDefault());
    }
}
