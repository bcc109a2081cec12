/*
 * Creates the LookupApi Retrofit service from the Retrofit instance registered under the "Mw"
 * qualifier, so LookupApi calls use that instance's base URL and converters. An unqualified
 * Retrofit is never consulted, and if no "Mw" Retrofit exists the lookup throws.
 */
package app.di;

import app.api.LookupApi;
import internal.Lambda;
import internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import functions.Function2;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;

public final class ScopedServiceLookupFactory extends Lambda implements Function2 {
    public static final ScopedServiceLookupFactory INSTANCE = new ScopedServiceLookupFactory();

    public ScopedServiceLookupFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Scope $this$single = (Scope) o;
        ParametersHolder it = (ParametersHolder) o2;
        Qualifier qualifier = QualifierKt.named("Mw");
        return (LookupApi) ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null)).create(LookupApi.class);
    }
}
