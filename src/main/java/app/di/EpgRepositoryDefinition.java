package app.di;

import app.epg.ProfileDao;
import app.repository.ProfileRepository;
import gd.EpgApi;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import pg.ParametersHolder;
import re.Function2;
import sg.Scope;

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
        return new ProfileRepository((ProfileDao) single.get(null, Reflection.getOrCreateKotlinClass(ProfileDao.class), null), (EpgApi) single.get(null, Reflection.getOrCreateKotlinClass(EpgApi.class), null), Dispatchers.getIO());
    }


}
