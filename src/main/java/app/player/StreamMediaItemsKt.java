/*
 * Turns a Stream into an ExoPlayer MediaItem, either for a downloaded item, taking the DRM key
 * set, stream keys and cache key from a DownloadRequest, or for online playback with clipping and
 * a live offset. Both versions tag the item with the Stream, which AdsMediaSourceFactory reads to
 * choose multicast extractors. Both set a DRM configuration only when the stream has a license
 * URL.
 */
package app.player;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.offline.DownloadRequest;

import drmschemes.DrmSchemes;

import eu.obvano.data.model.Stream;

import internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.android.exoplayer2.util.Assertions;

import eu.obvano.data.model.StreamKind;

public final class StreamMediaItemsKt {
    /**
     * True only for StreamKind.Live; every other kind counts as not live.
     */
    public static final boolean isLive(Stream stream) {
        Intrinsics.f(stream, "<this>");
        StreamKind streamKind = StreamKind.Live;
        return stream.kind == streamKind;
    }

    /**
     * request may be null, in which case the item has no key set id, no stream keys and no custom
     * cache key.
     */
    public static final MediaItem toDownloadMediaItem(Stream stream, DownloadRequest request) {
        Intrinsics.f(stream, "<this>");
        String defaultCacheKey = null;
        Integer startSeconds = stream.startSeconds;
        Long startSecondsLong;
        // Seconds are widened to long so they can be converted to milliseconds below.
        if (startSeconds != null) {
            startSecondsLong = (long) startSeconds.intValue();
        } else {
            startSecondsLong = null;
        }
        Integer durationSeconds = stream.durationSeconds;
        Long durationSecondsLong;
        if (durationSeconds != null) {
            durationSecondsLong = (long) durationSeconds.intValue();
        } else {
            durationSecondsLong = null;
        }
        MediaItem.Builder qb = new MediaItem.Builder();
        String adTagUrl = stream.adTagUrl;
        MediaItem.AdsConfiguration adsConfig;
        // An ad tag URL gives the item an ads configuration, which AdsMediaSourceFactory turns
        // into an AdsMediaSource.
        if (adTagUrl != null) {
            MediaItem.AdsConfiguration.Builder adsBuilder = new MediaItem.AdsConfiguration.Builder(Uri.parse(adTagUrl));
            adsConfig = adsBuilder.build();
        } else {
            adsConfig = null;
        }
        qb.setAdsConfiguration(adsConfig);
        String licenseUrl = stream.drmLicenseUrl;
        MediaItem.DrmConfiguration drmConfig;
        if (licenseUrl != null) {
            // Uses multi-session DRM with the default scheme; the request's key set id is copied
            // so the item keeps its own array.
            MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(DrmSchemes.DEFAULT_SCHEME);
            drmBuilder.setLicenseUri(Uri.parse(licenseUrl));
            drmBuilder.setMultiSession(true);
            byte[] keySetId;
            if (request != null) {
                keySetId = request.keySetId;
            } else {
                keySetId = null;
            }
            drmBuilder.setKeySetId(keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null);
            drmConfig = drmBuilder.build();
        } else {
            drmConfig = null;
        }
        qb.setDrmConfiguration(drmConfig);
        MediaItem.LiveConfiguration liveConfig;
        if (isLive(stream)) {
            // The target offset comes from startSeconds, else from durationSeconds, else
            // -9223372036854775807, which is ExoPlayer's C.TIME_UNSET; for example, startSeconds
            // 30 gives 30000 ms.
            long liveStartMs = isLive(stream) && startSecondsLong != null ? TimeUnit.SECONDS.toMillis(startSecondsLong.longValue())
                    : isLive(stream) && durationSecondsLong != null ? TimeUnit.SECONDS.toMillis(durationSecondsLong.longValue()) : -9223372036854775807L;
            // Only the target offset is set; the min and max offsets use C.TIME_UNSET, and both
            // speed limits use -Float.MAX_VALUE, which is C.RATE_UNSET.
            liveConfig = new MediaItem.LiveConfiguration(liveStartMs, -9223372036854775807L, -9223372036854775807L,
                    -3.4028235E38F, -3.4028235E38F);
        } else {
            liveConfig = MediaItem.LiveConfiguration.UNSET;
        }
        qb.setLiveConfiguration(liveConfig);
        qb.setUri(stream.url);
        List streamKeys;
        if (request != null) {
            streamKeys = request.streamKeys;
        } else {
            streamKeys = null;
        }
        // Null or empty keys give an empty list, otherwise an unmodifiable copy.
        qb.setStreamKeys(streamKeys != null && !streamKeys.isEmpty() ? Collections.unmodifiableList(new ArrayList<>(streamKeys)) : Collections.emptyList());
        qb.setCustomCacheKey(request != null ? request.customCacheKey : defaultCacheKey);
        qb.setTag(stream);
        return qb.build();
    }

    /**
     * Builds an item for online playback; it never has an ads configuration or stream keys, and
     * its DRM configuration carries no key set id.
     */
    public static MediaItem toMediaItem(Stream stream) {
        Intrinsics.f(stream, "<this>");
        MediaItem.Builder qb = new MediaItem.Builder();
        String licenseUrl = stream.drmLicenseUrl;
        MediaItem.DrmConfiguration drmConfig;
        if (licenseUrl != null) {
            MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(DrmSchemes.DEFAULT_SCHEME);
            drmBuilder.setLicenseUri(Uri.parse(licenseUrl));
            drmBuilder.setMultiSession(true);
            drmBuilder.setKeySetId(null);
            drmConfig = drmBuilder.build();
        } else {
            drmConfig = null;
        }
        qb.setDrmConfiguration(drmConfig);
        Long clippedSeconds = stream.clipEndMs;
        MediaItem.ClippingConfiguration dVar;
        // Only a positive clipEndMs clips, and it is used as the end in milliseconds; for example,
        // 90000 ends playback at 90 s, and AdsMediaSourceFactory then wraps the source in a
        // ClippingMediaSource.
        if (clippedSeconds != null && clippedSeconds > 0L) {
            MediaItem.ClippingConfiguration.Builder builder = new MediaItem.ClippingConfiguration.Builder();
            long endPositionMs = clippedSeconds;
            Assertions.checkArgument(endPositionMs == Long.MIN_VALUE || endPositionMs >= 0L);
            builder.setEndPositionMs(endPositionMs);
            dVar = builder.build();
        } else {
            dVar = MediaItem.ClippingConfiguration.UNSET;
        }
        qb.setClippingConfiguration(dVar);
        long liveStartMs;
        MediaItem.LiveConfiguration liveConfig;
        // A live stream gets a target offset only when liveTargetOffsetMs is positive; otherwise
        // the live configuration stays unset.
        if (isLive(stream) && (liveStartMs = stream.liveTargetOffsetMs) > 0L) {
            liveConfig = new MediaItem.LiveConfiguration(liveStartMs, -9223372036854775807L, -9223372036854775807L,
                    -3.4028235E38F, -3.4028235E38F);
        } else {
            liveConfig = MediaItem.LiveConfiguration.UNSET;
        }
        qb.setLiveConfiguration(liveConfig);
        qb.setUri(stream.url);
        qb.setStreamKeys(Collections.emptyList());
        qb.setCustomCacheKey(null);
        qb.setTag(stream);
        return qb.build();
    }
}
