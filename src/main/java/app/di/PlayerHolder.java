package app.di;

import app.nav.NavUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Captures a player so NavUtils.invokeBlock can run with it later.
 */
public final class PlayerHolder extends Lambda<Object> implements Function0<Object> {
    public final com.google.android.exoplayer2.ExoPlayer $player;

    public PlayerHolder(com.google.android.exoplayer2.ExoPlayer player) {
        super(0);
        this.$player = player;
    }

    @java.lang.Override
    public final Object invoke() {
        return NavUtils.invokeBlock(this.$player);
    }
}
