/*
 * Defers the AppApi lookup. It keeps the scope and resolves the unqualified AppApi only when
 * invoke() runs, so creating the provider needs no AppApi definition yet.
 */
package app.di;

import app.api.AppApi;
import kotlin.reflect.KClass;
import internal.Lambda;
import internal.Reflection;
import functions.Function0;
import org.koin.core.scope.Scope;

public final class LazyServiceProvider extends Lambda implements Function0 {
    public final Scope scope;

    public LazyServiceProvider(Scope scope) {
        super(0);
        this.scope = scope;
    }

    @Override
    public Object invoke() {
        KClass $this$get$iv = Reflection.getOrCreateKotlinClass(AppApi.class);
        return (AppApi) this.scope.get($this$get$iv, null, null);
    }
}
