/*
 * Builds a ProfileRepository from the scope's unqualified ProfileDao and ProfileApi bindings,
 * running its work on the IO dispatcher; the ParametersHolder is only cast and checked.
 */
package app.di;

import app.epg.ProfileDao;
import app.repository.ProfileRepository;
import app.api.ProfileApi;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import re.Function2;
import org.koin.core.scope.Scope;

public final class EpgRepositoryDefinition extends Lambda implements Function2 {

    public static final EpgRepositoryDefinition INSTANCE = new EpgRepositoryDefinition();

    public EpgRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope single = (Scope) o;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) o1, "it");
        // The DAO is resolved before the API, so a missing ProfileDao binding stops construction
        // before ProfileApi is looked up; ProfileDaoDefinition and ProfileApiDefinition each build
        // an instance of those types.
        return new ProfileRepository((ProfileDao) single.get(Reflection.getOrCreateKotlinClass(ProfileDao.class), null, null), (ProfileApi) single.get(Reflection.getOrCreateKotlinClass(ProfileApi.class), null, null), Dispatchers.getIO());
    }


}
