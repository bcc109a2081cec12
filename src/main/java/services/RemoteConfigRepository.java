package services;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Holds the app's Firebase Remote Config instance.
 */
public final class RemoteConfigRepository {
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigRepository(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }
}
