package drmschemes;

import com.google.android.exoplayer2.C;

import java.util.UUID;

/**
 * The DRM scheme that stream media items ask for.
 */
public final class DrmSchemes {
    /** Widevine, the scheme of every licensed stream. */
    public static final UUID DEFAULT_SCHEME = C.WIDEVINE_UUID;

    private DrmSchemes() {
    }
}
