package util;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.exoplayer2.ExoPlayer;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

/**
 * Helpers the guided steps and rows fragments call on themselves.
 */
public final class Extensions {

    private Extensions() {
    }

    /**
     * The nav controller of the NavHostFragment that holds the given fragment.
     */
    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    /**
     * Koin parameters holding the given player; it is null for rows that show no preview (the
     * rows fragment made with showPreview false), and the presenters then play none.
     */
    public static ParametersHolder requirePlayer(ExoPlayer player) {
        return ParametersHolderKt.parametersOf(player);
    }
}
