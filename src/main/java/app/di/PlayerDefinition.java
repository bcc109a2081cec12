/*
 * Assembles a complete PlayerSession on each request. It builds one ExoPlayer whose media source
 * factory combines a cached and an uncached DataSource.Factory. Depending on the requested
 * PlayerType it wraps the player adapters in a PlayerMultiplexer or a FailoverPlayer, then wires
 * ad loading into the media source factory. The result, the repositories and a new
 * MediaSessionCompat go to PlayerSession. The media source factory comes first because the
 * ExoPlayer builder and DroidlogicAdapter both take it. The ad providers come last because they
 * need the chosen player. Callers pass the player type and the cache size as call-time parameters.
 */
package app.di;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.media.session.MediaSessionCompat;

import eu.obvano.player.DroidlogicAdapter;
import eu.obvano.player.FailoverPlayer;
import eu.obvano.player.Heartbeater;
import eu.obvano.player.MediaPlayerAdapter;
import eu.obvano.player.Player;
import eu.obvano.player.PlayerMultiplexer;
import eu.obvano.player.PlayerSession;
import eu.obvano.player.TvViewAdapter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import media.CachedDataSourceFactoryFactory;
import media.CustomRenderersFactory;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.player.AdsMediaSourceFactory;
import app.player.AmlogicSubtitleManager;
import app.player.TvInputs;
import app.player.LoadRetryPolicy;
import app.player.TrackHost;
import app.repository.ChannelRepository;
import app.repository.EventRepository;
import app.repository.RecordingRepository;
import app.repository.VendorRepository;
import app.repository.VodRepository;
import analytics.ProfileStore;
import analytics.RecentIdTracker;
import analytics.Timestamp;
import eu.obvano.data.model.PlayerType;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.qualifier.QualifierKt;

public final class PlayerDefinition extends Lambda<PlayerSession> implements Function2<Scope, ParametersHolder, PlayerSession> {
    public static final PlayerDefinition INSTANCE = new PlayerDefinition();

    public PlayerDefinition() {
        super(2);
    }

    @Override
    public PlayerSession invoke(Scope $this$factory, ParametersHolder it) {

        // Parameter 0 is the PlayerType. Only an exact MediaPlayer match takes the first branch
        // below, so any other value, null included, ends up with FailoverPlayer.
        PlayerType type = (PlayerType) ab.d.f($this$factory, "$this$factory", it, "<name for destructuring parameter 0>", PlayerType.class, 0);
        // Parameter 1 is read as a Long and narrowed with longValue(); it only feeds
        // CachedDataSourceFactoryFactory below.
        long maxCacheSize = ((Number) it.elementAt(1, Reflection.getOrCreateKotlinClass(Long.class))).longValue();

        // Throws if Koin was started without an Android context. The same context serves the
        // ExoPlayer builder, the renderers factory, the content resolver, the TV input lookup, the
        // ad loader provider and the media session.
        Context context = ModuleExtKt.androidContext($this$factory);

        // PlayerModuleDefinition registers two DataSource.Factory singletons. The one named
        // "cached" comes from CacheDataSourceFactory and the unqualified one below from
        // HttpDataSourceFactory, so the qualifier alone decides which role each gets.
        com.google.android.exoplayer2.upstream.DataSource.Factory cachedDataSourceFactory = (com.google.android.exoplayer2.upstream.DataSource.Factory) $this$factory.get(
                Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.upstream.DataSource.Factory.class), QualifierKt.named("cached"), null);
        com.google.android.exoplayer2.upstream.DataSource.Factory cdnDataSourceFactory = (com.google.android.exoplayer2.upstream.DataSource.Factory) $this$factory.get(
                Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.upstream.DataSource.Factory.class), null, null);
        // The media source factory is created before the player because the builder and
        // DroidlogicAdapter both receive this same object, and its DRM, retry and ad fields are
        // filled in on it.
        AdsMediaSourceFactory mediaSourceFactory = new AdsMediaSourceFactory(cachedDataSourceFactory, cdnDataSourceFactory);
        // Passing FalseFlagDefinition hands PlayerControllerDefinition the parameters false. As a
        // Factory definition it makes a new provider for every session.
        com.google.android.exoplayer2.drm.DrmSessionManagerProvider drmSessionManager = (com.google.android.exoplayer2.drm.DrmSessionManagerProvider) $this$factory.get(Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.drm.DrmSessionManagerProvider.class), null, FalseFlagDefinition.INSTANCE);
        mediaSourceFactory.drmSessionManagerProvider = drmSessionManager;
        // Each session gets its own LoadRetryPolicy instance for load errors in media built by
        // this factory.
        mediaSourceFactory.loadErrorHandlingPolicy = new LoadRetryPolicy();

        com.google.android.exoplayer2.ExoPlayer.Builder m4Builder = new com.google.android.exoplayer2.ExoPlayer.Builder(context);
        // maxCacheSize from parameter 1 goes into this object, which the builder then takes as its
        // load control.
        CachedDataSourceFactoryFactory cacheFactoryFactory = new CachedDataSourceFactoryFactory(maxCacheSize);
        // Every setting must be made before build(); the builder refuses changes after it.
        // New settings go above the build call.
        m4Builder.setLoadControl(cacheFactoryFactory);
        m4Builder.setMediaSourceFactory(mediaSourceFactory);
        CustomRenderersFactory renderersFactory = new CustomRenderersFactory(context);
        m4Builder.setRenderersFactory(renderersFactory);
        // Both seek steps are 10000 ms, that is 10 seconds in each direction.
        m4Builder.setSeekBackIncrementMs(10000L);
        m4Builder.setSeekForwardIncrementMs(10000L);

        m4Builder.setUsePlatformDiagnostics(false);
        // Built from m4Builder once. The builder is not reused.
        com.google.android.exoplayer2.ExoPlayer exoPlayer = m4Builder.build();

        // Audio attributes are applied on the built player, not the builder, so this step
        // correctly follows build().
        com.google.android.exoplayer2.audio.AudioAttributes audioAttributes = new com.google.android.exoplayer2.audio.AudioAttributes.Builder().setContentType(3).setUsage(1).build();
        // Applies the audio attributes to the player, including audio focus handling
        exoPlayer.setAudioAttributes(audioAttributes, true);
        Timestamp timestamp = (Timestamp) $this$factory.get(Reflection.getOrCreateKotlinClass(Timestamp.class), null, null);
        ContentResolver contentResolver = context.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "context.contentResolver");
        // The input id found for this context is passed into the TV view adapter together with the
        // timestamp source and content resolver.
        String channelArtSourceId = TvInputs.findSupportedInputId(context);
        TvViewAdapter playerAdapter = new TvViewAdapter(timestamp, contentResolver, channelArtSourceId);

        TrackHost trackHost = (TrackHost) $this$factory.get(Reflection.getOrCreateKotlinClass(TrackHost.class), null, null);
        // DroidlogicAdapter receives the same mediaSourceFactory whose ad fields are filled in
        // below, and the same ExoPlayer that the ad loader provider later gets.
        DroidlogicAdapter droidlogicAdapter = new DroidlogicAdapter(trackHost, mediaSourceFactory, exoPlayer);

        Player player;
        // Only PlayerType.MediaPlayer builds the three-way PlayerMultiplexer around a new
        // android.media.MediaPlayer. Every other value uses FailoverPlayer over the TV view
        // adapter and DroidlogicAdapter.
        if (type == PlayerType.MediaPlayer) {
            MediaPlayer mediaPlayer = new MediaPlayer();
            kotlin.Lazy lazyInstance = AmlogicSubtitleManager.amlogicLazy;
            // The subtitle manager is created for this session's MediaPlayer and passed with it
            // into MediaPlayerAdapter.
            AmlogicSubtitleManager subtitleManager
                    = AmlogicSubtitleManager.Factory.create(mediaPlayer);
            MediaPlayerAdapter mediaPlayerAdapter = new MediaPlayerAdapter(mediaPlayer, subtitleManager);
            player = new PlayerMultiplexer(playerAdapter, mediaPlayerAdapter, droidlogicAdapter);
        } else {
            player = new FailoverPlayer(playerAdapter, droidlogicAdapter);
        }

        // dataSourceFactory holds the PlayerAdsLoaderProvider and adsLoaderProvider holds the
        // PlayerAdContainerAdapter. Both take the chosen player, so they can only be built after
        // the branch above.
        PlayerAdsLoaderProvider dataSourceFactory = new PlayerAdsLoaderProvider(context, player, exoPlayer);
        PlayerAdContainerAdapter adsLoaderProvider = new PlayerAdContainerAdapter(player);
        // Assigned after mediaSourceFactory was handed to the ExoPlayer builder and
        // DroidlogicAdapter, because these providers depend on the player chosen above.
        mediaSourceFactory.adsLoaderProvider = dataSourceFactory;
        mediaSourceFactory.adViewProvider = adsLoaderProvider;

        ChannelRepository channelRepository = (ChannelRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null);
        RecentIdTracker recentIdTracker = (RecentIdTracker) $this$factory.get(Reflection.getOrCreateKotlinClass(RecentIdTracker.class), null, null);
        EventRepository eventRepository = (EventRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(EventRepository.class), null, null);
        Heartbeater timeshiftHeartbeater = (Heartbeater) $this$factory.get(Reflection.getOrCreateKotlinClass(Heartbeater.class), null, null);
        // Each PlayerSession gets its own MediaSessionCompat under a fixed tag string.
        MediaSessionCompat mediaSession = new MediaSessionCompat(context, "acme_media_session", null, null);
        RecordingRepository recordingRepository = (RecordingRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(RecordingRepository.class), null, null);
        ProfileStore profileStore = (ProfileStore) $this$factory.get(Reflection.getOrCreateKotlinClass(ProfileStore.class), null, null);
        VendorRepository vendorRepository = (VendorRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(VendorRepository.class), null, null);
        VodRepository vodRepository = (VodRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(VodRepository.class), null, null);

        // Argument order must match the PlayerSession constructor. Only player and mediaSession
        // are built here; the other eight come from the scope. Heartbeater is a Factory
        // definition, so each session gets a new one.
        return new PlayerSession(channelRepository, recentIdTracker, eventRepository, timeshiftHeartbeater, mediaSession,
                player, recordingRepository, profileStore, vendorRepository, vodRepository);

    }
}
