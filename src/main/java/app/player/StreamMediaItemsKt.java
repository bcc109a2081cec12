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

import playerutil.Checks;

import types.StreamKind;

public final class StreamMediaItemsKt {
    /**
     * True only when kind is Live.
     */
    public static final boolean isLive(Stream stream) {
        Intrinsics.f(stream, "<this>");
        StreamKind streamKind = StreamKind.Live;
        return stream.kind == streamKind;
    }

    /**
     * Builds an item for downloaded playback. With a null request there is no key set id, no
     * stream keys and a null cache key.
     */
    public static final MediaItem toDownloadMediaItem(Stream stream, DownloadRequest request) {
        Intrinsics.f(stream, "<this>");
        String defaultCacheKey = null;
        Integer startSeconds = stream.startSeconds;
        Long startSecondsLong;
        if (startSeconds != null) {
            // Seconds are widened to long before the later conversion to milliseconds.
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
        // Ads are configured only when the stream has an ad tag URL.
        if (adTagUrl != null) {
            MediaItem.AdsConfiguration.Builder adsBuilder = new MediaItem.AdsConfiguration.Builder(Uri.parse(adTagUrl));
            adsConfig = new MediaItem.AdsConfiguration(adsBuilder);
        } else {
            adsConfig = null;
        }
        qb.adsConfiguration = adsConfig;
        String licenseUrl = stream.drmLicenseUrl;
        MediaItem.DrmConfiguration drmConfig;
        // DRM is set only with a license URL; the key set id is copied, so later writes to the
        // request array do not reach the item.
        if (licenseUrl != null) {
            MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(DrmSchemes.DEFAULT_SCHEME);
            drmBuilder.licenseUri = Uri.parse(licenseUrl);
            drmBuilder.d = true;
            byte[] keySetId;
            if (request != null) {
                keySetId = request.keySetId;
            } else {
                keySetId = null;
            }
            drmBuilder.keySetId = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
            drmConfig = new MediaItem.DrmConfiguration(drmBuilder);
        } else {
            drmConfig = null;
        }
        // Without a license an empty DRM builder is still set.
        qb.drmConfiguration = drmConfig != null ? new MediaItem.DrmConfiguration.Builder(drmConfig)
                : new MediaItem.DrmConfiguration.Builder();
        MediaItem.LiveConfiguration liveConfig;
        if (isLive(stream)) {
            // The live target comes from startSeconds, otherwise from durationSeconds, for example
            // 45 s becomes 45000 ms; the other values stay at their unset markers.
            long liveStartMs = isLive(stream) && startSecondsLong != null ? TimeUnit.SECONDS.toMillis(startSecondsLong.longValue())
                    : isLive(stream) && durationSecondsLong != null ? TimeUnit.SECONDS.toMillis(durationSecondsLong.longValue()) : -9223372036854775807L;
            liveConfig = new MediaItem.LiveConfiguration(liveStartMs, -9223372036854775807L, -9223372036854775807L,
                    -3.4028235E38F, -3.4028235E38F);
        } else {
            liveConfig = MediaItem.LiveConfiguration.UNSET;
        }
        qb.liveConfiguration = new MediaItem.LiveConfiguration.Builder(liveConfig);
        qb.b(stream.url);
        List streamKeys;
        if (request != null) {
            streamKeys = request.streamKeys;
        } else {
            streamKeys = null;
        }
        // Missing or empty stream keys become an empty list; otherwise the item gets an
        // unmodifiable copy.
        qb.streamKeys = streamKeys != null && !streamKeys.isEmpty() ? Collections.unmodifiableList(new ArrayList<>(streamKeys)) : Collections.emptyList();
        qb.g = request != null ? request.g : defaultCacheKey;
        // The Stream tag lets AdsMediaSourceFactory read the delivery type and multicast settings.
        qb.tag = stream;
        return qb.build();
    }

    /**
     * Builds a streaming item with no key set id, no stream keys and no cache key.
     */
    public static MediaItem toMediaItem(Stream stream) {
        Intrinsics.f(stream, "<this>");
        MediaItem.Builder qb = new MediaItem.Builder();
        String licenseUrl = stream.drmLicenseUrl;
        MediaItem.DrmConfiguration drmConfig;
        if (licenseUrl != null) {
            MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(DrmSchemes.DEFAULT_SCHEME);
            drmBuilder.licenseUri = Uri.parse(licenseUrl);
            drmBuilder.d = true;
            drmBuilder.keySetId = null;
            drmConfig = new MediaItem.DrmConfiguration(drmBuilder);
        } else {
            drmConfig = null;
        }
        qb.drmConfiguration = drmConfig != null ? new MediaItem.DrmConfiguration.Builder(drmConfig)
                : new MediaItem.DrmConfiguration.Builder();
        Long clippedSeconds = stream.clipEndMs;
        MediaItem.ClippingProperties dVar;
        // Only a positive clipEndMs clips the end; null, zero or a negative value leave clipping
        // unset.
        if (clippedSeconds != null && clippedSeconds > 0L) {
            MediaItem.ClippingConfiguration.Builder builder = new MediaItem.ClippingConfiguration.Builder();
            long endPositionMs = clippedSeconds;
            Checks.checkArgument(endPositionMs == Long.MIN_VALUE || endPositionMs >= 0L);
            builder.b = endPositionMs;
            dVar = new MediaItem.ClippingProperties(builder);
        } else {
            dVar = MediaItem.ClippingConfiguration.UNSET;
        }
        qb.clippingConfiguration = new MediaItem.ClippingConfiguration.Builder(dVar);
        long liveStartMs;
        MediaItem.LiveConfiguration liveConfig;
        // The offset is used only for live streams and only when it is positive.
        if (isLive(stream) && (liveStartMs = stream.liveTargetOffsetMs) > 0L) {
            liveConfig = new MediaItem.LiveConfiguration(liveStartMs, -9223372036854775807L, -9223372036854775807L,
                    -3.4028235E38F, -3.4028235E38F);
        } else {
            liveConfig = MediaItem.LiveConfiguration.UNSET;
        }
        qb.liveConfiguration = new MediaItem.LiveConfiguration.Builder(liveConfig);
        qb.b(stream.url);
        qb.streamKeys = Collections.emptyList();
        qb.g = null;
        qb.tag = stream;
        return qb.build();
    }
}
