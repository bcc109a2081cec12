/*
 * Koin definition body that always hands back the one Provider given to its constructor. It
 * ignores both its scope and its parameters. The checked names $this$single and it mark it as the
 * lambda of a single definition.
 */
package eu.obvano.tv;

import eu.obvano.data.model.Provider;

import functions.Function2;

import internal.Intrinsics;
import internal.Lambda;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

public final class ProviderFactory extends Lambda implements Function2 {
    public final Provider provider;

    public ProviderFactory(Provider provider) {
        // Arity 2, matching the two arguments invoke receives.
        super(2);
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        ParametersHolder parameters = (ParametersHolder) o1;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return this.provider;
    }
}
