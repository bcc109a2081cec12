package app.navigation;

import android.app.Activity;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import br.darkflix.darkflixplus.tv.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Finds nav controllers the way the screens need them: a fragment's own (the NavHostFragment
 * that holds it), a view's, and the activity's main one (the host in
 * nav_host_fragment_container_view).
 */
public class NavUtils {

    protected NavUtils() {
    }

    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static NavController findNavController(View view) {
        return Navigation.findNavController(view);
    }

    public static NavController findNavController(Activity activity) {
        return findActivityNavController(activity);
    }

    public static NavController findActivityNavController(Activity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_container_view);
    }

    public static NavController navController(Fragment fragment) {
        return findNavController(fragment);
    }

    public static NavController navController(Activity activity) {
        return findActivityNavController(activity);
    }

    /**
     * Adds an enabled back callback that lives as long as owner and runs onBackPressed.
     */
    public static OnBackPressedCallback addCallback(OnBackPressedDispatcher dispatcher, LifecycleOwner owner, Function1<? super OnBackPressedCallback, Unit> onBackPressed) {
        return OnBackPressedDispatcherKt.addCallback(dispatcher, owner, true, onBackPressed);
    }

    public static OnBackPressedCallback addBackCallback(OnBackPressedDispatcher dispatcher, LifecycleOwner owner, Function1<? super OnBackPressedCallback, Unit> onBackPressed) {
        return addCallback(dispatcher, owner, onBackPressed);
    }
}
