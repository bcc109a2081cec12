package br.darkflix.darkflixplus.tv;

/**
 * The build constants the code reads. The Android build would generate this class; here it is kept
 * by hand. FLAVOR is the product flavor the code's flavor checks compare against.
 */
public final class BuildConfig {
    public static final String FLAVOR = "exampleGooglePlayStore";

    private BuildConfig() {
    }
}
