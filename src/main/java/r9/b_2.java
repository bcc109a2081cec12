package r9;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;

import app.navigation.NavUtils;
import app.tv.Revisioned;
import app.util.Revisions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The name under which some screens and view models call three small helpers: the activity's
 * main nav controller, an owner-bound back callback and the next revision of a value.
 */
public final class b_2 {

    private b_2() {
    }

    /**
     * The nav controller of the activity's main nav host.
     */
    public static NavController C(Activity activity) {
        return NavUtils.findActivityNavController(activity);
    }

    /**
     * Adds an enabled back callback that lives as long as owner and runs onBackPressed.
     */
    public static OnBackPressedCallback h(OnBackPressedDispatcher dispatcher, LifecycleOwner owner, Function1<? super OnBackPressedCallback, Unit> onBackPressed) {
        return OnBackPressedDispatcherKt.addCallback(dispatcher, owner, true, onBackPressed);
    }

    /**
     * Whether a cache entry written at timestamp is younger than maxAgeMillis.
     */
    public static boolean T(long maxAgeMillis, long timestamp) {
        return util.NavUtils.isCacheValid(maxAgeMillis, timestamp);
    }

    /**
     * The next revision of revisioned, holding value.
     */
    public static <T> Revisioned<T> b0(Revisioned<T> revisioned, T value) {
        return Revisions.update(revisioned, value);
    }
}
