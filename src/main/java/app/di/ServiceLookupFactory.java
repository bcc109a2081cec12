package app.di;

import api.DeviceApi;
import internal.Lambda;
import internal.Reflection;
import parameters.ParametersHolder;
import functions.Function2;
import scopes.Scope;
import apiclient.ApiClient;
import qualifiers.Qualifier;

public final class ServiceLookupFactory extends Lambda implements Function2 {
    public static final ServiceLookupFactory INSTANCE = new ServiceLookupFactory();

    public ServiceLookupFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Scope $this$single = (Scope) o;
        ParametersHolder it = (ParametersHolder) o2;
        // Uses the same qualifier lookup as ScopedServiceLookupFactory, so DeviceApi and
        // SessionApi are both created from that qualified ApiClient.
        Qualifier qualifier = androidx.appcompat.widget.d1_2.k($this$single, "$this$single", it, "it", "Mw");
        return (DeviceApi) ((ApiClient) $this$single.a(null, Reflection.getOrCreateKotlinClass(ApiClient.class), qualifier)).create(DeviceApi.class);
    }
}
