package app.di;

import api.AppApi;
import internal.KClass;
import internal.Lambda;
import internal.Reflection;
import functions.Function0;
import scopes.Scope;

public final class LazyServiceProvider extends Lambda implements Function0 {
    public final Scope scope;

    public LazyServiceProvider(Scope scope) {
        super(0);
        this.scope = scope;
    }

    /**
     * Looks up AppApi from the captured scope only when invoked, and again on every call.
     */
    @Override
    public Object invoke() {
        KClass $this$get$iv = Reflection.getOrCreateKotlinClass(AppApi.class);
        return (AppApi) this.scope.a(null, $this$get$iv, null);
    }
}
