/*
 * Wraps one ExoPlayer as a zero-argument supplier that, on each invoke, builds a new Koin
 * parameter holder containing only that player, ready to pass to a scope lookup.
 */
package app.di;

import com.google.android.exoplayer2.ExoPlayer;
import org.koin.core.parameter.ParametersHolderKt;
import functions.Function0;
import internal.Lambda;
import org.koin.core.parameter.ParametersHolder;

public final class ExoPlayerHolderDefinition extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {
    public final ExoPlayer exoPlayer;

    public ExoPlayerHolderDefinition(ExoPlayer exoPlayer) {
        super(0);
        this.exoPlayer = exoPlayer;
    }

    @Override
    public final ParametersHolder invoke() {
        return ParametersHolderKt.parametersOf(this.exoPlayer);
    }
}
