/*
 * Koin definition for the ChannelCategoryRepository, which takes the local CategoryDao and the
 * remote CategoryApi. invoke null-checks its arguments, resolves both dependencies from the
 * calling scope and passes the IO dispatcher for their blocking work.
 */
package app.di;

import app.api.CategoryApi;
import app.epg.CategoryDao;
import app.repository.ChannelCategoryRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DataSyncRepositoryDefinition extends Lambda<ChannelCategoryRepository> implements Function2<Scope, ParametersHolder, ChannelCategoryRepository> {
    public static final DataSyncRepositoryDefinition INSTANCE = new DataSyncRepositoryDefinition();
    // The module definitions read this singleton as instance.
    public static final DataSyncRepositoryDefinition instance = INSTANCE;

    public DataSyncRepositoryDefinition() {
        super(2);
    }

    @Override
    public ChannelCategoryRepository invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope single = scope;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Both lookups use no qualifier, so each type needs a default definition; a missing one
        // makes that get throw before the repository is constructed.
        return new ChannelCategoryRepository((CategoryDao) single.get(Reflection.getOrCreateKotlinClass(CategoryDao.class), null, null), (CategoryApi) single.get(Reflection.getOrCreateKotlinClass(CategoryApi.class), null, null), Dispatchers.getIO());
    }
}
