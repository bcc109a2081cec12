package navigation;

/**
 * The name some screens import the nav controller helpers under; all of them are
 * app.navigation.NavUtils's.
 */
public final class NavUtils extends app.navigation.NavUtils {

    private NavUtils() {
    }
}
