package app.di;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ads.AdsLoader;

import eu.obvano.player.Player;

/**
 * The ads loader provider of a session's media source factory. It holds what an ads loader needs:
 * the context, the player adapter that takes the ad events, and the ExoPlayer that plays the ads.
 * AdsMediaSourceFactory reads these fields and builds the loader per media item itself.
 */
public final class PlayerAdsLoaderProvider implements AdsLoader.Provider {
    public final Object context;
    public final Object playerAdapter;
    public final Object exoPlayer;

    public PlayerAdsLoaderProvider(Context context, Player playerAdapter, ExoPlayer exoPlayer) {
        this.context = context;
        this.playerAdapter = playerAdapter;
        this.exoPlayer = exoPlayer;
    }

    /**
     * AdsMediaSourceFactory builds the loader from the fields above, so none is made here.
     */
    @Override
    public AdsLoader getAdsLoader(MediaItem.AdsConfiguration adsConfiguration) {
        return null;
    }
}
