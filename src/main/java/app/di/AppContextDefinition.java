package app.di;

import functions.Function2;
import injection.KoinUtils;
import internal.Intrinsics;
import internal.Lambda;
import parameter.DefinitionParameters;
import scope.Scope;
import tvprovider.PreviewChannelHelper;

public final class AppContextDefinition extends Lambda implements Function2<Scope, DefinitionParameters, PreviewChannelHelper> {
    public static final AppContextDefinition INSTANCE = new AppContextDefinition();

    public AppContextDefinition() {
        super(2);
    }

    @Override
    public final PreviewChannelHelper invoke(Scope scope, DefinitionParameters parameters) {
        Scope single = scope;
        DefinitionParameters it = parameters;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new PreviewChannelHelper(KoinUtils.androidContext(single));
    }
}
