/*
 * Koin singleton definition for PreviewChannelHelper: it takes the Android context held by the
 * running Koin application and wraps it in a new helper. Both arguments are checked for null
 * first, and androidContext needs Koin to have been started with a context, otherwise the lookup
 * fails.
 */
package app.di;

import functions.Function2;
import org.koin.android.ext.koin.ModuleExtKt;
import internal.Intrinsics;
import internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import androidx.tvprovider.media.tv.PreviewChannelHelper;
import org.koin.core.qualifier.QualifierKt;

public final class AppContextDefinition extends Lambda<PreviewChannelHelper> implements Function2<Scope, ParametersHolder, PreviewChannelHelper> {
    public static final AppContextDefinition INSTANCE = new AppContextDefinition();

    public AppContextDefinition() {
        super(2);
    }

    @Override
    public final PreviewChannelHelper invoke(Scope scope, ParametersHolder parameters) {
        Scope single = scope;
        ParametersHolder it = parameters;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new PreviewChannelHelper(ModuleExtKt.androidContext(single));
    }
}
