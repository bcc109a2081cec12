/*
 * Builds ExoPlayer media sources for DASH, HLS and progressive items, then may wrap them for
 * clipping and for IMA ads. createMediaSource infers the content type from the item's URI and MIME
 * type, then picks or lazily creates a factory for that type. It applies the DRM and load-error
 * settings held in the public fields, then layers a ClippingMediaSource and then an AdsMediaSource
 * on the result. Each ads loader it builds is remembered per item so getAdsLoader can return it
 * later.
 */
package app.player;

import app.di.AdEventForwarder;

import app.di.PlayerAdsLoaderProvider;

import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;


import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import com.google.android.exoplayer2.upstream.DataSpec;

import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;

import eu.obvano.data.model.Stream;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import com.google.common.collect.ImmutableList;

import internal.Intrinsics;

import java.util.List;
import java.util.WeakHashMap;

import timber.log.Timber;

import multicast.MulticastExtractorsFactory;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import eu.obvano.data.model.DeliveryType;

import com.google.android.exoplayer2.ui.AdViewProvider;

public final class AdsMediaSourceFactory implements MediaSource.Factory, MediaSourceProvider {
	public final DataSource.Factory dataSourceFactory;
	public final DataSource.Factory cacheDataSourceFactory;
	/**
	 * Weak keys let an item's loader go once the item itself is unreachable; MediaItem compares by
	 * value, so building an equal item again replaces the earlier loader.
	 */
	public final WeakHashMap<MediaItem, ImaAdsLoader> serverSideAdsLoaders;
	/**
	 * Created on the first DASH or HLS item and reused after that, so DRM and error settings
	 * applied to it stay on it for later items.
	 */
	public HlsMediaSource.Factory hlsMediaSourceFactory;
	public DashMediaSource.Factory dashMediaSourceFactory;
	public DrmSessionManagerProvider drmSessionManagerProvider;
	/**
	 * Used for DASH and HLS only; progressive factories take progressiveLoadErrorHandlingPolicy
	 * instead, which has no setter here.
	 */
	public LoadErrorHandlingPolicy loadErrorHandlingPolicy;
	/**
	 * Ads are attached only when both this and adViewProvider are set.
	 */
	public AdsLoader.Provider adsLoaderProvider;
	public AdViewProvider adViewProvider;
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

	/**
	 * Returns the ads loader that createMediaSource built for an item, or null if none was built
	 * or its weak key has been dropped.
	 */
	public ImaAdsLoader getAdsLoader(MediaItem mediaItem) {
		return serverSideAdsLoaders.get(mediaItem);
	}

	@Override
	public MediaSource createMediaSource(MediaItem mediaItem) {
		Intrinsics.f(mediaItem, "mediaItem");

		MediaSource mediaSource;
		MediaItem.LocalConfiguration localConfiguration = mediaItem.localConfiguration;
		Intrinsics.checkNotNull(localConfiguration);
		Uri uri = localConfiguration.uri;
		// The type comes from the MIME type when one is set, otherwise from the URI path; for
		// example, a .m3u8 path gives C.TYPE_HLS.
		int type = Util.inferContentTypeForUriAndMimeType(uri, localConfiguration.mimeType);
		Object tag = localConfiguration.tag;
		Stream stream = tag instanceof Stream ? (Stream) tag : null;
		// A tag equal to this string is not a Stream, so such items also get the default
		// extractors.
		boolean plainStream = Intrinsics.areEqual(tag, "use_cache_data_source");
		DataSource.Factory factory = dataSourceFactory;
		MediaSource.Factory mediaSourceFactory;

		// DASH and HLS always read through dataSourceFactory; the cache tag matters only for
		// progressive items.
		switch (type) {
			case C.TYPE_DASH:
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
				if (deliveryType == DeliveryType.Multicast) {
					// stream is non-null here, because deliveryType is only read from a non-null
					// stream.
					extractorsFactory = new MulticastExtractorsFactory(stream.multicastRtp, stream.multicastFec);
				} else {
					extractorsFactory = new DefaultExtractorsFactory();
				}
				// A fresh progressive factory is made on each call, so its settings never carry
				// over to another item.
				mediaSourceFactory = new ProgressiveMediaSource.Factory(factory, extractorsFactory);
				break;

			// Any other inferred type, such as SmoothStreaming, is rejected.
			default:
				String str = "Content type ";
				String fas = " not supported";
				throw new IllegalArgumentException(str + type + fas);
		}

		// Applied on every call, so a provider set later also reaches the cached DASH and HLS
		// factories.
		DrmSessionManagerProvider drmSessionManagerProvider = this.drmSessionManagerProvider;
		if (drmSessionManagerProvider != null) {
			mediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider);
		}
		if (mediaSourceFactory instanceof ProgressiveMediaSource.Factory) {
			LoadErrorHandlingPolicy loadErrorPolicy = progressiveLoadErrorHandlingPolicy;
			if (loadErrorPolicy != null) {
				((ProgressiveMediaSource.Factory) mediaSourceFactory).setLoadErrorHandlingPolicy(loadErrorPolicy);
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
		long startMs = mediaItem2.startPositionMs;
		long endMs = mediaItem2.endPositionMs;
		// Wraps only when clipping differs from the default of start 0 and end Long.MIN_VALUE (end
		// of source); for example, an end of 90000 ms becomes a ClippingMediaSource ending at
		// 90,000,000 µs.
		if (startMs != 0L || endMs != Long.MIN_VALUE || mediaItem2.relativeToDefaultPosition) {
			long startUs = Util.msToUs(startMs);
			long endUs = Util.msToUs(endMs);
			boolean earlyStart = !mediaItem2.startsAtKeyFrame;
			boolean dynamic = mediaItem2.relativeToLiveWindow;
			boolean relative = mediaItem2.relativeToDefaultPosition;
			mediaSource =
					new ClippingMediaSource(mediaSource, startUs, endUs, earlyStart, dynamic, relative);
		}
		MediaItem.AdsConfiguration adsConfiguration = localConfiguration.adsConfiguration;
		if (adsConfiguration != null) {
			AdsLoader.Provider localAdsLoaderProvider = adsLoaderProvider;
			AdViewProvider localAdViewProvider = adViewProvider;
			// Without both providers the item still plays, only without ads, and a warning is
			// logged.
			if (localAdsLoaderProvider != null && localAdViewProvider != null) {
				// The provider must be a PlayerAdsLoaderProvider, whose context, player and
				// adapter are used to build a new IMA loader for this item.
				PlayerAdsLoaderProvider provider = (PlayerAdsLoaderProvider) localAdsLoaderProvider;
				Context context = (Context) provider.context;
				Player exoPlayer = (ExoPlayer) provider.exoPlayer;
				Intrinsics.f(context, "$context");
				Object obj = provider.playerAdapter;
				Intrinsics.f(obj, "$playerAdapter");
				Intrinsics.f(exoPlayer, "$exoPlayer");
				Context applicationContext = context.getApplicationContext();
				// The application context is used so the loader does not hold the caller's
				// context; ad events go to the player adapter through AdEventForwarder, with a 10
				// s preload timeout.
				ImaAdsLoader.Builder adsLoaderBuilder = new ImaAdsLoader.Builder(applicationContext);
				AdEventForwarder adEventListener = new AdEventForwarder(obj);
				ImaAdsLoader serverSideAdsLoader = adsLoaderBuilder.setAdPreloadTimeoutMs(10000L).setAdEventListener(adEventListener)
						.build();
				// Both the calling thread and the player's application looper must be the main
				// looper before the loader is bound to the player.
				Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
				Assertions.checkState(exoPlayer.getApplicationLooper() == Looper.getMainLooper());
				serverSideAdsLoader.setPlayer(exoPlayer);
				// Stored before wrapping so getAdsLoader can find the loader by the same item.
				serverSideAdsLoaders.put(mediaItem, serverSideAdsLoader);
				Uri adTagUri = adsConfiguration.adTagUri;
				DataSpec adTagDataSpec = new DataSpec(adTagUri);

				String mediaId = mediaItem.mediaId;
				Intrinsics.e(mediaId, "mediaItem.mediaId");
				Intrinsics.e(uri, "mediaItem.localConfiguration!!.uri");
				Intrinsics.e(adTagUri, "adsConfiguration.adTagUri");
				// The ads id combines the media id, content URI and ad tag URI; items with an
				// equal list share ad playback state.
				List adMediaTransferId = (List) ImmutableList.of(mediaId, uri, adTagUri);
				// Passing this factory makes the ad media themselves go through createMediaSource.
				mediaSource =
						new AdsMediaSource(
								mediaSource,
								adTagDataSpec,
								adMediaTransferId,
								this,
								serverSideAdsLoader,
								localAdViewProvider);
			} else {
				Timber.w("Playing media without ads. Configure ad support by calling setAdsLoaderProvider and setAdViewProvider.");
			}
		}

		return mediaSource;
	}
}
