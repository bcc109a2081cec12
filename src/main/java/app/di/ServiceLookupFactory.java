/*
 * Creates the DeviceApi Retrofit service from the Retrofit bound under the "Mw" qualifier, the
 * same binding ScopedServiceLookupFactory uses for LookupApi. Retrofit.create returns an interface
 * proxy, and each invocation makes a new one.
 */
package app.di;

import app.api.DeviceApi;
import internal.Lambda;
import internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import functions.Function2;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;

public final class ServiceLookupFactory extends Lambda implements Function2 {
    public static final ServiceLookupFactory INSTANCE = new ServiceLookupFactory();

    public ServiceLookupFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Scope $this$single = (Scope) o;
        ParametersHolder it = (ParametersHolder) o2;
        Qualifier qualifier = QualifierKt.named("Mw");
        return (DeviceApi) ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null)).create(DeviceApi.class);
    }
}
