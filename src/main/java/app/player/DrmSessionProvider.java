package app.player;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.DeviceIdentity;

import api.DeviceApi;
import api.SubscriptionApi;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;

import eu.obvano.data.model.Stream;

import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

/**
 * Builds one session manager per media item. Items without a DRM entry get the static drm.d.a
 * instance instead.
 */
public final class DrmSessionProvider implements r4.b_2 {
    public final String version;
    public final DeviceIdentity settings;
    public final DeviceApi streamSource;
    public final boolean offlineEnabled;
    public final HeaderInterceptor keyStore;
    public final SubscriptionApi httpFactory;

    public DrmSessionProvider(@NonNull DeviceIdentity settings, @NonNull DeviceApi streamSource, boolean offlineEnabled, @Nullable HeaderInterceptor keyStore, @NonNull SubscriptionApi httpFactory) {
        // Fixed value, passed to every DrmLicenseCallback this provider creates.
        this.version = "2.7.16";
        this.settings = settings;
        this.streamSource = streamSource;
        this.offlineEnabled = offlineEnabled;
        this.keyStore = keyStore;
        this.httpFactory = httpFactory;
    }

    @Override
    @NonNull
    public com.google.android.exoplayer2.drm.d a(@NonNull com.google.android.exoplayer2.q_2 mediaItem) {
        se.i_2.f(mediaItem, "mediaItem");
        final com.google.android.exoplayer2.q_2.g_2 properties = mediaItem.c;
        com.google.android.exoplayer2.q_2.e_2 localMediaItem = null;
        if (properties != null) localMediaItem = properties.c;
        com.google.android.exoplayer2.drm.d drmSessionManager;

        if (localMediaItem == null) {
            drmSessionManager = com.google.android.exoplayer2.drm.d.a;
        } else {
            Object tag = null;
            if (properties != null) {
                tag = properties.h;
            }

            Stream stream;
            // streamId and contentId stay null when the tag is absent or is not a Stream.
            if (tag instanceof Stream) stream = (Stream) tag;
            else stream = null;

            HashMap<String, String> cc = new HashMap<String, String>();

            Uri uri = localMediaItem.b;
            String licenseUri = uri == null ? null : uri.toString();
            UUID uuid = localMediaItem.a;
            // Throws NullPointerException when the DRM entry has no UUID, before any manager is
            // built.
            uuid.getClass();
            Long streamId;
            Long contentId;

            if (stream != null) {
                streamId = stream.streamId;
            } else {
                streamId = null;
            }

            if (stream != null) {
                contentId = stream.contentId;
            } else {
                contentId = null;
            }
            DrmLicenseCallback callback = new DrmLicenseCallback(this.version, this.settings, streamSource, streamId, this.offlineEnabled, contentId, licenseUri, this.keyStore, this.httpFactory);
            DefaultDrmSessionManager drmSessionManager2 = new DefaultDrmSessionManager(uuid, com.google.android.exoplayer2.drm.h_2.d, callback, cc, localMediaItem.d, new int[0], false, new com.google.android.exoplayer2.upstream.d(), 300_000L);
            byte[] keySetId = localMediaItem.h;
            // Copied, so later writes to the item's array do not reach the manager. A null id
            // stays null.
            byte[] keySetIdCopy = (keySetId != null) ? Arrays.copyOf(keySetId, keySetId.length) : null;
            drmSessionManager = (com.google.android.exoplayer2.drm.d) drmSessionManager2;
            // Mode and key set id may only be set while the manager holds no sessions
            l6.a_2.e(drmSessionManager2.m.isEmpty());
            // These two writes must come after the check above and before the manager is returned.
            drmSessionManager2.v = 0;
            drmSessionManager2.w_2 = keySetIdCopy;
        }

        return drmSessionManager;
    }
}
