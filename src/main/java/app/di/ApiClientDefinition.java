/*
 * Koin definition that builds a ContextProvider from the Android context registered with the
 * container. The container calls invoke with the resolving scope and the call-site parameters, and
 * this factory null-checks both but reads neither parameter.
 */
package app.di;

import app.core.ContextProvider;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.QualifierKt;

public final class ApiClientDefinition extends Lambda<ContextProvider> implements Function2<Scope, ParametersHolder, ContextProvider> {
    public static final ApiClientDefinition INSTANCE = new ApiClientDefinition();

    public ApiClientDefinition() {
        super(2);
    }

    @Override
    public ContextProvider invoke(Scope single, ParametersHolder parametersHolder) {
        Scope single2 = single;
        Intrinsics.checkNotNullParameter(single2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // androidContext reads the context handed to the container at start-up; if none was given,
        // this lookup fails and no ContextProvider is built.
        return new ContextProvider(ModuleExtKt.androidContext(single2));
    }
}
