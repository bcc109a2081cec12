/*
 * Kotlin zero-argument lambda that captures one ExoPlayer and, on each call, hands it to
 * NavUtils.invokeBlock to produce a ParametersHolder.
 */
package app.di;

import app.nav.NavUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;

public final class PlayerHolder extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {
    /**
     * Set once in the constructor without a null check and reused on every invoke.
     */
    public final com.google.android.exoplayer2.ExoPlayer $player;

    public PlayerHolder(com.google.android.exoplayer2.ExoPlayer player) {
        super(0);
        this.$player = player;
    }

    @java.lang.Override
    public final ParametersHolder invoke() {
        return NavUtils.invokeBlock(this.$player);
    }
}
