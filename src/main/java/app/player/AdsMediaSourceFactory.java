package app.player;

import app.di.AdEventForwarder;

import adsetup.PlayerAdsLoaderProvider;

import adsloader.AdsLoaderConfig;
import adsloader.ClientSideAdsLoader;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.widget.d1_2;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import eu.obvano.player.Player;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import datasource.DataSpec;

import drm.DrmSessionManagerProvider;

import eu.obvano.data.model.Stream;

import extractor.DefaultExtractorsFactory;
import extractor.ExtractorsFactory;

import httpinternal.HttpUtil;

import internal.Intrinsics;

import java.util.List;
import java.util.WeakHashMap;

import logging.Logger;

import multicast.MulticastExtractorsFactory;

import playerutil.Checks;
import playerutil.PlayerUtil;

import types.DeliveryType;

import ui.PlaybackOverlayHost;

/**
 * Builds a DASH, HLS or progressive source for a media item, then clips it and wraps it for ads
 * where the item asks for that.
 */
public final class AdsMediaSourceFactory implements MediaSource.Factory, MediaSourceProvider {
	public final DataSource.Factory dataSourceFactory;
	public final DataSource.Factory cacheDataSourceFactory;
	/**
	 * Weak keys let an entry go once its MediaItem is no longer referenced elsewhere, so
	 * getAdsLoader returns null for collected items and for items created without ads.
	 */
	public final WeakHashMap<MediaItem, ClientSideAdsLoader> serverSideAdsLoaders;
	public HlsMediaSource.Factory hlsMediaSourceFactory;
	public DashMediaSource.Factory dashMediaSourceFactory;
	public DrmSessionManagerProvider drmSessionManagerProvider;
	public LoadErrorHandlingPolicy loadErrorHandlingPolicy;
	public AdsLoader.Provider adsLoaderProvider;
	public PlaybackOverlayHost adViewProvider;
	public LoadErrorHandlingPolicy progressiveLoadErrorHandlingPolicy;

	public AdsMediaSourceFactory(DataSource.Factory cacheDataSourceFactory, DataSource.Factory dataSourceFactory) {
		this.cacheDataSourceFactory = cacheDataSourceFactory;
		this.dataSourceFactory = dataSourceFactory;
		serverSideAdsLoaders = new WeakHashMap<>();
	}

	@Override
	public MediaSource.Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
			Intrinsics.f(loadErrorHandlingPolicy, "loadErrorHandlingPolicy");
			this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
			return this;
	}

	@Override
	public MediaSource.Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
		Intrinsics.f(drmSessionManagerProvider, "drmSessionManagerProvider");
		this.drmSessionManagerProvider = drmSessionManagerProvider;
		return this;
	}

	@Override
	public int[] getSupportedTypes() {
		return new int[] { C.TYPE_DASH, C.TYPE_HLS, C.TYPE_OTHER };
	}

	@Override
	public ClientSideAdsLoader getAdsLoader(MediaItem mediaItem) {
		return serverSideAdsLoaders.get(mediaItem);
	}

	@Override
	public MediaSource createMediaSource(MediaItem mediaItem) {
		Intrinsics.f(mediaItem, "mediaItem");

		MediaSource mediaSource;
		MediaItem.LocalConfiguration localConfiguration = mediaItem.localConfiguration;
		Intrinsics.checkNotNull(localConfiguration);
		Uri uri = localConfiguration.uri;
		// Only DASH, HLS and OTHER are handled; any other inferred type throws
		// IllegalArgumentException below.
		int type = PlayerUtil.inferContentType(uri, localConfiguration.b);
		Object tag = localConfiguration.tag;
		Stream stream = tag instanceof Stream ? (Stream) tag : null;
		// A Stream tag decides the extractors, and this string tag selects the cache data source;
		// one tag cannot be both.
		boolean plainStream = Intrinsics.areEqual(tag, "use_cache_data_source");
		DataSource.Factory factory = dataSourceFactory;
		MediaSource.Factory mediaSourceFactory;

		switch (type) {
			case C.TYPE_DASH:
				// DASH and HLS factories are created once and reused for later items, always over
				// dataSourceFactory and never the cache factory.
				mediaSourceFactory = dashMediaSourceFactory;
				if (mediaSourceFactory == null) {
					mediaSourceFactory = new DashMediaSource.Factory(factory);
					dashMediaSourceFactory = (DashMediaSource.Factory) mediaSourceFactory;
				}
				break;
			case C.TYPE_HLS:
				mediaSourceFactory = hlsMediaSourceFactory;
				if (mediaSourceFactory == null) {
					mediaSourceFactory = new HlsMediaSource.Factory(factory);
					hlsMediaSourceFactory = (HlsMediaSource.Factory) mediaSourceFactory;
				}
				break;
			case C.TYPE_OTHER:
				// Progressive items tagged for caching are read through the cache data source.
				if (plainStream) {
					factory = cacheDataSourceFactory;
				}
				ExtractorsFactory extractorsFactory;
				DeliveryType deliveryType = null;
				if (stream != null) {
					deliveryType = stream.deliveryType;
				}
				// The Multicast branch is reached only with a non-null stream, because
				// deliveryType stays null otherwise.
				if (deliveryType == DeliveryType.Multicast) {
					extractorsFactory = new MulticastExtractorsFactory(stream.multicastRtp, stream.multicastFec);
				} else {
					extractorsFactory = new DefaultExtractorsFactory();
				}
				mediaSourceFactory = new ProgressiveMediaSource.Factory(factory, extractorsFactory);
				break;

			default:
				String str = "Content type ";
				String fas = " not supported";
				throw new IllegalArgumentException(d1_2.f(str, type, fas));
		}

		DrmSessionManagerProvider drmSessionManagerProvider = this.drmSessionManagerProvider;
		if (drmSessionManagerProvider != null) {
			mediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider);
		}
		// Progressive sources take their own policy field; other types take
		// loadErrorHandlingPolicy. A null policy leaves the factory default, and on the reused
		// DASH and HLS factories a policy set once stays set.
		if (mediaSourceFactory instanceof ProgressiveMediaSource.Factory) {
			LoadErrorHandlingPolicy loadErrorPolicy = progressiveLoadErrorHandlingPolicy;
			if (loadErrorPolicy != null) {
				((ProgressiveMediaSource.Factory) mediaSourceFactory).loadErrorHandlingPolicy = loadErrorPolicy;
			}
		} else {
			LoadErrorHandlingPolicy loadErrorPolicy = loadErrorHandlingPolicy;
			if (loadErrorPolicy != null) {
				mediaSourceFactory.setLoadErrorHandlingPolicy(loadErrorPolicy);
			}
		}

		mediaSource = mediaSourceFactory.createMediaSource(mediaItem);
		Intrinsics.e(mediaSource, "mediaSourceFactory.createMediaSource(mediaItem)");
		MediaItem.ClippingConfiguration mediaItem2 = mediaItem.clippingConfiguration;
		long startMs = mediaItem2.a;
		long endMs = mediaItem2.c;
		// Clipping applies only for a nonzero start, an end other than Long.MIN_VALUE, or the
		// relative flag. Times are converted to microseconds, for example 5000 ms becomes 5000000
		// us.
		if (startMs != 0L || endMs != Long.MIN_VALUE || mediaItem2.e) {
			long startUs = PlayerUtil.msToUs(startMs);
			long endUs = PlayerUtil.msToUs(endMs);
			// The flag is passed negated.
			boolean earlyStart = !mediaItem2.f;
			boolean dynamic = mediaItem2.d;
			boolean relative = mediaItem2.e;
			mediaSource =
					new ClippingMediaSource(mediaSource, startUs, endUs, earlyStart, dynamic, relative);
		}
		MediaItem.AdsConfiguration adsConfiguration = localConfiguration.adsConfiguration;
		if (adsConfiguration != null) {
			AdsLoader.Provider localAdsLoaderProvider = adsLoaderProvider;
			PlaybackOverlayHost localAdViewProvider = adViewProvider;
			// Ads need both an ads loader provider and an ad view provider; without either, the
			// item plays without ads and a warning is logged.
			if (localAdsLoaderProvider != null && localAdViewProvider != null) {
				// Any provider other than PlayerAdsLoaderProvider throws ClassCastException here.
				PlayerAdsLoaderProvider provider = (PlayerAdsLoaderProvider) localAdsLoaderProvider;
				Context context = (Context) provider.context;
				Player exoPlayer = (ExoPlayer) provider.exoPlayer;
				Intrinsics.f(context, "$context");
				Object obj = provider.playerAdapter;
				Intrinsics.f(obj, "$playerAdapter");
				Intrinsics.f(exoPlayer, "$exoPlayer");
				Context applicationContext = context.getApplicationContext();
				ClientSideAdsLoader.SdkFactory adsLoaderBuilder = new ClientSideAdsLoader.SdkFactory();
				AdEventForwarder adEventListener = new AdEventForwarder(obj);
				ClientSideAdsLoader serverSideAdsLoader = new ClientSideAdsLoader(applicationContext,
						new AdsLoaderConfig.Options(10000L, -1, -1, true, true, -1, adEventListener), adsLoaderBuilder);
				// Creating the loader must happen on the main thread, and the player must use the
				// main looper; checkState fails otherwise.
				Checks.checkState(Looper.myLooper() == Looper.getMainLooper());
				Checks.checkState(exoPlayer.getApplicationLooper() == Looper.getMainLooper());
				serverSideAdsLoader.player = exoPlayer;
				serverSideAdsLoader.playerSet = true;
				// The loader is registered under its item so getAdsLoader can find it, and it
				// replaces any loader kept for an equal item.
				serverSideAdsLoaders.put(mediaItem, serverSideAdsLoader);
				Uri adTagUri = adsConfiguration.adTagUri;
				DataSpec adTagDataSpec = new DataSpec(adTagUri);

				String mediaId = mediaItem.mediaId;
				Intrinsics.e(mediaId, "mediaItem.mediaId");
				Intrinsics.e(uri, "mediaItem.localConfiguration!!.uri");
				Intrinsics.e(adTagUri, "adsConfiguration.adTagUri");
				// The id list combines the media id, the content uri and the ad tag uri, in that
				// order.
				List adMediaTransferId = (List) HttpUtil.immutableListOf(mediaId, uri, adTagUri);
				mediaSource =
						new AdsMediaSource(
								mediaSource,
								adTagDataSpec,
								adMediaTransferId,
								this,
								serverSideAdsLoader,
								localAdViewProvider);
			} else {
				Logger.tree.warn("Playing media without ads. Configure ad support by calling setAdsLoaderProvider and setAdViewProvider.");
			}
		}

		return mediaSource;
	}
}
