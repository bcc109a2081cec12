/*
 * Koin singleton definition that wraps the default FirebaseRemoteConfig instance in a
 * RemoteConfigRepository. Nothing is taken from the scope, so the Firebase app must be initialised
 * before the first lookup.
 */
package app.di;

import functions.Function2;
import internal.Intrinsics;
import internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import org.koin.core.scope.Scope;
import services.RemoteConfigRepository;

public final class RemoteConfigDefinition extends Lambda<RemoteConfigRepository> implements Function2<Scope, ParametersHolder, RemoteConfigRepository> {
    public static final RemoteConfigDefinition INSTANCE = new RemoteConfigDefinition();

    public RemoteConfigDefinition() {
        super(2);
    }

    @Override
    public final RemoteConfigRepository invoke(Scope scope, ParametersHolder parameters) {
        Scope single = scope;
        ParametersHolder it = parameters;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Guards the platform value before it reaches the Kotlin-typed constructor; a null would
        // throw here, with getInstance() named in the message.
        Intrinsics.checkNotNullExpressionValue(firebaseRemoteConfig, "getInstance()");
        return new RemoteConfigRepository(firebaseRemoteConfig);
    }
}
