/*
 * Koin definition that builds a PreferredBitrate with no arguments; it resolves nothing from the
 * scope and uses none of the parameters.
 */
package app.di;

import app.player.youtube.PreferredBitrate;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Single: the players' TrackHost, which keeps the preferred video bitrate between sessions.
 */
public final class TrackHostDefinition extends Lambda<PreferredBitrate> implements Function2<Scope, ParametersHolder, PreferredBitrate> {
    public static final TrackHostDefinition INSTANCE = new TrackHostDefinition();

    public TrackHostDefinition() {
        super(2);
    }

    @Override
    public PreferredBitrate invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each invoke makes a new instance, so sharing one between player sessions relies on this
        // definition being registered as a single.
        return new PreferredBitrate();
    }
}
