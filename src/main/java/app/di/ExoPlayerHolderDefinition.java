package app.di;

import com.google.android.exoplayer2.j_2;
import common.ParameterUtils;
import functions.Function0;
import internal.Lambda;
import parameter.DefinitionParameters;

public final class ExoPlayerHolderDefinition extends Lambda implements Function0<DefinitionParameters> {
    public final j_2 exoPlayer;

    public ExoPlayerHolderDefinition(j_2 exoPlayer) {
        super(0);
        this.exoPlayer = exoPlayer;
    }

    @Override
    public final DefinitionParameters invoke() {
        return ParameterUtils.parametersOf(this.exoPlayer);
    }
}
