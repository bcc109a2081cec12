package app.tv.ui;

import android.content.ComponentCallbacks;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.ProfileStore;
import analytics.Screen;

import core.Lazy;

import delegates.Lazies;

import di.Injection;

import eu.obvano.data.model.Profile;

import events.BundleBuilder;

import functions.Function0;

import internal.Lambda;
import internal.Reflection;

import screens.ScreenFragment;

import tracking.AnalyticsFactory;

/**
 * Base fragment that reports a screen view with the current profile id on every resume.
 */
public abstract class BaseAnalyticsFragment extends ScreenFragment {
    public FirebaseAnalytics analytics;
    public final boolean trackScreenView;
    public final Lazy profileManager;

    public BaseAnalyticsFragment() {
        // This is set only here, so every subclass reports screen views.
        trackScreenView = true;
        profileManager = Lazies.lazy(1, new ProfileLazyProvider(this));
    }

    public abstract Screen getScreenName();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // analytics is set here and used in onResume, so onResume must not run before onCreate.
        analytics = AnalyticsFactory.getInstance();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (trackScreenView) {
            FirebaseAnalytics firebaseAnalytics = analytics;
            BundleBuilder params = new BundleBuilder(19);
            params.putString("screen_name", getScreenName().name);
            Profile profile = ((ProfileStore) profileManager.getValue()).getProfile();
            // The profile id is added only when a profile exists.
            if (profile != null) {
                // The value is passed before the key in this call.
                params.putLong(Long.valueOf(profile.id).longValue(), "profiles_id");
            }

            firebaseAnalytics.a((Bundle) params.bundle, "screen_view");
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
            return Injection.scopeOf(owner).get(null, Reflection.getOrCreateKotlinClass(ProfileStore.class), null);
        }
    }
}
