/*
 * Stand-in for ExoPlayer 2.19.1's IMA extension class com.google.android.exoplayer2.ext.ima.ImaAdsLoader
 * (artifact com.google.android.exoplayer:extension-ima), which no registry here serves. Only the
 * members the app calls. It requests no ad: start() reports an ad playback state without ad
 * groups, so the content plays as if the ad tag had returned no ads.
 */
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public final class ImaAdsLoader implements AdsLoader {

    /** Builds an ImaAdsLoader; the settings the app passes are kept for the loader. */
    public static final class Builder {
        private final Context context;
        private long adPreloadTimeoutMs = 10_000L;
        @Nullable private AdEvent.AdEventListener adEventListener;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setAdPreloadTimeoutMs(long adPreloadTimeoutMs) {
            this.adPreloadTimeoutMs = adPreloadTimeoutMs;
            return this;
        }

        public Builder setAdEventListener(AdEvent.AdEventListener adEventListener) {
            this.adEventListener = adEventListener;
            return this;
        }

        public ImaAdsLoader build() {
            return new ImaAdsLoader(context, adPreloadTimeoutMs, adEventListener);
        }
    }

    private final Context context;
    private final long adPreloadTimeoutMs;
    @Nullable private final AdEvent.AdEventListener adEventListener;
    @Nullable private Player player;

    private ImaAdsLoader(Context context, long adPreloadTimeoutMs, @Nullable AdEvent.AdEventListener adEventListener) {
        this.context = context;
        this.adPreloadTimeoutMs = adPreloadTimeoutMs;
        this.adEventListener = adEventListener;
    }

    @Override
    public void setPlayer(@Nullable Player player) {
        this.player = player;
    }

    @Override
    public void release() {
        player = null;
    }

    @Override
    public void setSupportedContentTypes(int... contentTypes) {
    }

    /** Moves focus to the skip button of the playing ad; no ad plays here, so there is none. */
    public void focusSkipButton() {
    }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
            AdViewProvider adViewProvider, EventListener eventListener) {
        // No ad is requested: an ad playback state without ad groups lets the content play.
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
            IOException exception) {
    }
}
