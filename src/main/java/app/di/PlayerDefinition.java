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
import playback.ChannelArtSource;
import app.player.LoadRetryPolicy;
import app.player.TrackHost;
import app.repository.ChannelRepository;
import app.repository.EventRepository;
import app.repository.RecordingRepository;
import repository.VendorRepository;
import app.repository.VodRepository;
import analytics.ProfileStore;
import analytics.RecentIdTracker;
import analytics.Timestamp;
import types.PlayerType;

/**
 * Factory: each call builds a new player stack. Parameters are 0 PlayerType and 1 Long
 * maxCacheSize, in that order.
 */
public final class PlayerDefinition extends Lambda<PlayerSession> implements Function2<Scope, ParametersHolder, PlayerSession> {
    public static final PlayerDefinition INSTANCE = new PlayerDefinition();

    public PlayerDefinition() {
        super(2);
    }

    @Override
    public PlayerSession invoke(Scope $this$factory, ParametersHolder it) {

        PlayerType type = (PlayerType) ab.d.f($this$factory, "$this$factory", it, "<name for destructuring parameter 0>", PlayerType.class, 0);
        // Any Number subtype fails here; only a Long at index 1 is accepted.
        long maxCacheSize = ((Number) it.elementAt(1, Reflection.getOrCreateKotlinClass(Long.class))).longValue();

        Context context = nb.h_2.b($this$factory);

        // Two bindings share this class. "cached" goes first, the unqualified one second, and
        // AdsMediaSourceFactory takes them in that order.
        com.google.android.exoplayer2.upstream.a_2.a_3 cachedDataSourceFactory = (com.google.android.exoplayer2.upstream.a_2.a_3) $this$factory.a(null,
                Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.upstream.a_2.a_3.class), nb.h_2.i("cached"));
        com.google.android.exoplayer2.upstream.a_2.a_3 cdnDataSourceFactory = (com.google.android.exoplayer2.upstream.a_2.a_3) $this$factory.a(null,
                Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.upstream.a_2.a_3.class), null);
        AdsMediaSourceFactory mediaSourceFactory = new AdsMediaSourceFactory(cachedDataSourceFactory, cdnDataSourceFactory);
        // FalseFlagDefinition supplies a single false parameter. The binding is a factory, so each
        // session gets a new drmSessionManager.
        r4.b_2 drmSessionManager = (r4.b_2) $this$factory.a(FalseFlagDefinition.INSTANCE, Reflection.getOrCreateKotlinClass(r4.b_2.class), null);
        mediaSourceFactory.drmSessionManagerProvider = drmSessionManager;
        // A new retry policy per session. It is set before the factory is handed to the builder.
        mediaSourceFactory.loadErrorHandlingPolicy = new LoadRetryPolicy();

        com.google.android.exoplayer2.j_2.b_2 m4Builder = new com.google.android.exoplayer2.j_2.b_2(context);
        CachedDataSourceFactoryFactory cacheFactoryFactory = new CachedDataSourceFactoryFactory(maxCacheSize);
        // The same check on !m4Builder.t comes before every assignment. t is set true only as the
        // last step before building, so new settings must go above it.
        l6.a_2.e(!m4Builder.t);
        m4Builder.f = new m4.d(cacheFactoryFactory, 2);
        l6.a_2.e(!m4Builder.t);
        m4Builder.d_3 = new m4.d(mediaSourceFactory, 0);
        CustomRenderersFactory renderersFactory = new CustomRenderersFactory(context);
        l6.a_2.e(!m4Builder.t);
        m4Builder.c = new m4.d(renderersFactory, 1);
        l6.a_2.e(!m4Builder.t);
        m4Builder.n = 10000L;
        l6.a_2.e(!m4Builder.t);
        m4Builder.o = 10000L;

        l6.a_2.e(!m4Builder.t);
        m4Builder.s = false;
        l6.a_2.e(!m4Builder.t);
        m4Builder.t = true;
        // Built from m4Builder once t is true. The builder is not reused.
        com.google.android.exoplayer2.k_2 exoPlayer = new com.google.android.exoplayer2.k_2(m4Builder);

        com.google.android.exoplayer2.audio.a_2 audioAttributes = new com.google.android.exoplayer2.audio.a_2(3, 0, 1, 1, 0);
        // Applies the audio attributes to the player, including audio focus handling
        exoPlayer.t0();
        if (!exoPlayer.f0) {
            boolean sameAttributes = l6.a0_2.a(exoPlayer.Z, audioAttributes);
            l6.k_2 listeners = exoPlayer.l;
            // Unchanged attributes skip the reassignment and the listener notification. The focus
            // and play-command update below runs either way.
            if (!sameAttributes) {
                exoPlayer.Z = audioAttributes;
                exoPlayer.l0(1, 3, audioAttributes);
                int streamType = l6.a0_2.y(1);
                exoPlayer.B.b(streamType);
                listeners.b(20, new n0.d(audioAttributes, 11));
            }
            com.google.android.exoplayer2.c_2 audioFocusManager = exoPlayer.A;
            audioFocusManager.c(audioAttributes);
            exoPlayer.h.e(audioAttributes);
            boolean playWhenReady = exoPlayer.n();
            int playerCommand = audioFocusManager.e(exoPlayer.l(), playWhenReady);
            exoPlayer.q0(playerCommand, playWhenReady && playerCommand != 1 ? 2 : 1, playWhenReady);
            listeners.a();
        }
        Timestamp timestamp = (Timestamp) $this$factory.a(null, Reflection.getOrCreateKotlinClass(Timestamp.class), null);
        ContentResolver contentResolver = context.getContentResolver();
        // Throws at once if getContentResolver returns null, before TvViewAdapter sees it.
        Intrinsics.checkNotNullExpressionValue(contentResolver, "context.contentResolver");
        String channelArtSourceId = ChannelArtSource.getId(context);
        TvViewAdapter playerAdapter = new TvViewAdapter(timestamp, contentResolver, channelArtSourceId);

        TrackHost trackHost = (TrackHost) $this$factory.a(null, Reflection.getOrCreateKotlinClass(TrackHost.class), null);
        // Shares mediaSourceFactory and exoPlayer with the builder, so the field updates further
        // down reach this adapter too.
        DroidlogicAdapter droidlogicAdapter = new DroidlogicAdapter(trackHost, mediaSourceFactory, exoPlayer);

        Player player;
        // Only PlayerType.MediaPlayer gets the three-adapter PlayerMultiplexer. Any other value
        // uses FailoverPlayer with the TV view and Droidlogic adapters.
        if (type == PlayerType.MediaPlayer) {
            MediaPlayer mediaPlayer = new MediaPlayer();
            fe.g_2 lazyInstance = AmlogicSubtitleManager.lazyInstance;
            AmlogicSubtitleManager subtitleManager
                    = AmlogicSubtitleManager.Factory.create(mediaPlayer);
            // Each session owns a new MediaPlayer and its subtitle manager.
            MediaPlayerAdapter mediaPlayerAdapter = new MediaPlayerAdapter(mediaPlayer, subtitleManager);
            player = new PlayerMultiplexer(playerAdapter, mediaPlayerAdapter, droidlogicAdapter);
        } else {
            player = new FailoverPlayer(playerAdapter, droidlogicAdapter);
        }

        // Set only now because both need player. They are filled on the same mediaSourceFactory
        // object already held by the builder and DroidlogicAdapter.
        g4.b_2 dataSourceFactory = new g4.b_2(6, context, player, exoPlayer);
        PlayerAdsLoaderProvider adsLoaderProvider = new PlayerAdsLoaderProvider(player);
        mediaSourceFactory.dataSourceFactory = dataSourceFactory;
        mediaSourceFactory.adsLoaderProvider = adsLoaderProvider;

        ChannelRepository channelRepository = (ChannelRepository) $this$factory.a(null, Reflection.getOrCreateKotlinClass(ChannelRepository.class), null);
        RecentIdTracker recentIdTracker = (RecentIdTracker) $this$factory.a(null, Reflection.getOrCreateKotlinClass(RecentIdTracker.class), null);
        EventRepository eventRepository = (EventRepository) $this$factory.a(null, Reflection.getOrCreateKotlinClass(EventRepository.class), null);
        Heartbeater timeshiftHeartbeater = (Heartbeater) $this$factory.a(null, Reflection.getOrCreateKotlinClass(Heartbeater.class), null);
        // A new media session per call, tagged "acme_media_session".
        MediaSessionCompat mediaSession = new MediaSessionCompat(context, "acme_media_session", null, null);
        RecordingRepository recordingRepository = (RecordingRepository) $this$factory.a(null, Reflection.getOrCreateKotlinClass(RecordingRepository.class), null);
        ProfileStore profileStore = (ProfileStore) $this$factory.a(null, Reflection.getOrCreateKotlinClass(ProfileStore.class), null);
        VendorRepository vendorRepository = (VendorRepository) $this$factory.a(null, Reflection.getOrCreateKotlinClass(VendorRepository.class), null);
        VodRepository vodRepository = (VodRepository) $this$factory.a(null, Reflection.getOrCreateKotlinClass(VodRepository.class), null);

        // The arguments follow the PlayerSession constructor order, with the media session just
        // before the player.
        return new PlayerSession(channelRepository, recentIdTracker, eventRepository, timeshiftHeartbeater, mediaSession,
                player, recordingRepository, profileStore, vendorRepository, vodRepository);

    }
}
