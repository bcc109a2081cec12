/*
 * Logs a Firebase "screen_view" event each time a subclass of this settings fragment resumes.
 * onCreate fetches the analytics client, and the subclass names the screen through getScreenName.
 * The current profile comes from a ProfileStore that Koin resolves lazily on the first resume, and
 * its id is added to the event only when a profile is set.
 */
package app.tv.ui;

import android.content.ComponentCallbacks;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.ProfileStore;
import analytics.Screen;

import kotlin.Lazy;

import kotlin.LazyKt;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import eu.obvano.data.model.Profile;

import com.google.firebase.analytics.ParametersBuilder;

import functions.Function0;

import internal.Lambda;
import internal.Reflection;

import androidx.leanback.preference.LeanbackSettingsFragmentCompat;

import com.google.firebase.Firebase;

public abstract class BaseAnalyticsFragment extends LeanbackSettingsFragmentCompat {
    public FirebaseAnalytics analytics;
    public final boolean trackScreenView;
    public final Lazy profileManager;

    public BaseAnalyticsFragment() {
        trackScreenView = true;
        // A SYNCHRONIZED lazy runs ProfileLazyProvider once, on the first getValue call, and every
        // thread then shares that one result.
        profileManager = LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new ProfileLazyProvider(this));
    }

    public abstract Screen getScreenName();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = com.google.firebase.analytics.AnalyticsKt.getAnalytics(Firebase.INSTANCE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (trackScreenView) {
            FirebaseAnalytics firebaseAnalytics = analytics;
            ParametersBuilder params = new ParametersBuilder();
            params.param("screen_name", getScreenName().name);
            Profile profile = ((ProfileStore) profileManager.getValue()).getProfile();
            // With no current profile, the event carries only screen_name.
            if (profile != null) {
                params.param("profiles_id", Long.valueOf(profile.id).longValue());
            }

            firebaseAnalytics.logEvent("screen_view", params.getBundle());
        }

    }

    public static final class ProfileLazyProvider extends Lambda implements Function0 {
        public final ComponentCallbacks owner;

        public ProfileLazyProvider(ComponentCallbacks owner) {
            super(0);
            this.owner = owner;
        }

        @Override
        public final Object invoke() {
            // Looks up ProfileStore in the owner's Koin scope, with no qualifier and no
            // parameters.
            return AndroidKoinScopeExtKt.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(ProfileStore.class), null, null);
        }
    }
}
