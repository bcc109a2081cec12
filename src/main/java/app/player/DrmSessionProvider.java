/*
 * Turns each ExoPlayer MediaItem into a DRM session manager whose license requests go through a
 * DrmLicenseCallback. That callback is built from the item's license URI and the stream and
 * content ids carried in the item's tag. The constructor fixes the device identity, APIs, offline
 * flag, header interceptor and a version string shared by every callback. get reads the item's DRM
 * configuration, configures a DefaultDrmSessionManager for its scheme and sets playback mode with
 * the item's key set id before returning it.
 */
package app.player;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.DeviceIdentity;

import app.api.DeviceApi;
import app.api.SubscriptionApi;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.MediaItem;

import eu.obvano.data.model.Stream;

import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

/**
 * Builds one session manager per media item. Items without a DRM entry get the static DRM_UNSUPPORTED
 * instance instead.
 */
public final class DrmSessionProvider implements DrmSessionManagerProvider {
    public final String version;
    public final DeviceIdentity settings;
    public final DeviceApi streamSource;
    public final boolean offlineEnabled;
    public final HeaderInterceptor keyStore;
    public final SubscriptionApi httpFactory;

    public DrmSessionProvider(@NonNull DeviceIdentity settings, @NonNull DeviceApi streamSource, boolean offlineEnabled, @Nullable HeaderInterceptor keyStore, @NonNull SubscriptionApi httpFactory) {
        // Hard-coded value, passed unchanged to every DrmLicenseCallback this provider creates.
        this.version = "2.7.16";
        this.settings = settings;
        this.streamSource = streamSource;
        this.offlineEnabled = offlineEnabled;
        this.keyStore = keyStore;
        this.httpFactory = httpFactory;
    }

    @Override
    @NonNull
    public DrmSessionManager get(@NonNull MediaItem mediaItem) {
        se.i_2.f(mediaItem, "mediaItem");
        // localConfiguration may be null; then no DRM configuration is found and the item is
        // treated as clear content.
        final MediaItem.LocalConfiguration properties = mediaItem.localConfiguration;
        MediaItem.DrmConfiguration localMediaItem = null;
        if (properties != null) localMediaItem = properties.drmConfiguration;
        DrmSessionManager drmSessionManager;

        if (localMediaItem == null) {
            drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
        } else {
            Object tag = null;
            if (properties != null) {
                tag = properties.tag;
            }

            Stream stream;
            // Only a Stream tag supplies ids. Any other tag, or none, leaves streamId and
            // contentId null for the callback.
            if (tag instanceof Stream) stream = (Stream) tag;
            else stream = null;

            // Stays empty, so no extra key request parameters are sent with license requests.
            HashMap<String, String> cc = new HashMap<String, String>();

            Uri uri = localMediaItem.licenseUri;
            String licenseUri = uri == null ? null : uri.toString();
            UUID uuid = localMediaItem.scheme;
            // Throws NullPointerException here if the configuration has no scheme UUID, before any
            // manager is built.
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
            // A new callback per media item, so ids and license URI are never shared between
            // items.
            DrmLicenseCallback callback = new DrmLicenseCallback(this.version, this.settings, streamSource, streamId, this.offlineEnabled, contentId, licenseUri, this.keyStore, this.httpFactory);
            // Multi-session follows the item. playClearSamplesWithoutKeys false makes clear
            // samples inside protected content wait for keys. Released sessions are kept alive for
            // 300000 ms (five minutes) so they can be reused.
            DefaultDrmSessionManager drmSessionManager2 = new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER).setKeyRequestParameters(cc).setMultiSession(localMediaItem.multiSession).setUseDrmSessionsForClearContent().setPlayClearSamplesWithoutKeys(false).setSessionKeepaliveMs(300_000L).build(callback);
            // Mode 0 is playback mode; a non-null key set id lets the manager restore previously
            // stored keys for this item.
            byte[] keySetId = localMediaItem.getKeySetId();
            // setMode gets its own copy of the array, so the manager does not share the array
            // returned by getKeySetId.
            byte[] keySetIdCopy = (keySetId != null) ? Arrays.copyOf(keySetId, keySetId.length) : null;
            drmSessionManager = (DrmSessionManager) drmSessionManager2;
            // Mode and key set id may only be set while the manager holds no sessions
            drmSessionManager2.setMode(0, keySetIdCopy);
            // The mode is set while the manager holds no sessions, before it is returned.
        }

        return drmSessionManager;
    }
}
