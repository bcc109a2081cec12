package app.di;

import api.SessionApi;
import internal.Lambda;
import internal.Reflection;
import parameters.ParametersHolder;
import functions.Function2;
import scopes.Scope;
import apiclient.ApiClient;
import qualifiers.Qualifier;

public final class ScopedServiceLookupFactory extends Lambda implements Function2 {
    public static final ScopedServiceLookupFactory INSTANCE = new ScopedServiceLookupFactory();

    public ScopedServiceLookupFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Scope $this$single = (Scope) o;
        ParametersHolder it = (ParametersHolder) o2;
        // The qualifier from this call picks which ApiClient definition is used. SessionApi is
        // then created from that client whenever this runs.
        Qualifier qualifier = androidx.appcompat.widget.d1_2.k($this$single, "$this$single", it, "it", "Mw");
        return (SessionApi) ((ApiClient) $this$single.a(null, Reflection.getOrCreateKotlinClass(ApiClient.class), qualifier)).create(SessionApi.class);
    }
}
