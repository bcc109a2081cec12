package app.nav;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

/**
 * Wraps a value as the parameters handed to a Koin definition (PlayerHolder passes the player this
 * way).
 */
public final class NavUtils {
    private NavUtils() {
    }

    public static ParametersHolder invokeBlock(Object value) {
        return ParametersHolderKt.parametersOf(new Object[]{value});
    }
}
