/*
 * Builds the SmsRepository from several inputs: the device identity, a login client id string
 * resource, the SMS URL and key from the Provider, the PortalDao, the SmsApi service and the IO
 * dispatcher. Every input comes from the Koin scope or the Android context. The call-time
 * parameters are checked but never read.
 */
package app.di;

import app.api.SmsApi;
import app.epg.PortalDao;
import eu.obvano.data.model.Provider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.repository.SmsRepository;
import analytics.DeviceIdentity;
import org.koin.android.ext.koin.ModuleExtKt;

public final class LoginRepositoryDefinition extends Lambda<SmsRepository> implements Function2<Scope, ParametersHolder, SmsRepository> {
    public static final LoginRepositoryDefinition INSTANCE = new LoginRepositoryDefinition();

    public LoginRepositoryDefinition() {
        super(2);
    }

    @Override
    public SmsRepository invoke(Scope $this$single, ParametersHolder it) {
        // Both arguments are checked for null before any lookup, so a null scope fails here and
        // not inside a Koin call.
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Argument order must match the SmsRepository constructor. Provider is looked up twice,
        // once for smsUrl and once for smsKey, each through whatever instance its definition
        // returns. The string resource read needs the Android context registered with Koin.
        return new SmsRepository(
                (DeviceIdentity) $this$single.get(Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null, null),
                ModuleExtKt.androidContext($this$single).getString(br.darkflix.darkflixplus.tv.R.string.google_login_client_id),
                ((Provider) $this$single.get(Reflection.getOrCreateKotlinClass(Provider.class), null, null)).smsUrl,
                ((Provider) $this$single.get(Reflection.getOrCreateKotlinClass(Provider.class), null, null)).smsKey,
                (PortalDao) $this$single.get(Reflection.getOrCreateKotlinClass(PortalDao.class), null, null),
                (SmsApi) $this$single.get(Reflection.getOrCreateKotlinClass(SmsApi.class), null, null),
                kotlinx.coroutines.Dispatchers.getIO());
    }
}
