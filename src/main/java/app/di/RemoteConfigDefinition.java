package app.di;

import common.FirebaseApp;
import functions.Function2;
import internal.Intrinsics;
import internal.Lambda;
import parameter.DefinitionParameters;
import remoteconfig.FirebaseRemoteConfig;
import remoteconfig.RemoteConfigComponent;
import scope.Scope;
import services.RemoteConfigRepository;

public final class RemoteConfigDefinition extends Lambda implements Function2<Scope, DefinitionParameters, RemoteConfigRepository> {
    public static final RemoteConfigDefinition INSTANCE = new RemoteConfigDefinition();

    public RemoteConfigDefinition() {
        super(2);
    }

    @Override
    public final RemoteConfigRepository invoke(Scope scope, DefinitionParameters parameters) {
        Scope single = scope;
        DefinitionParameters it = parameters;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseApp.getInstance().get(RemoteConfigComponent.class).getDefault();
        Intrinsics.checkNotNullExpressionValue(firebaseRemoteConfig, "getInstance()");
        return new RemoteConfigRepository(firebaseRemoteConfig);
    }
}
