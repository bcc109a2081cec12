package app.di;

import app.tvguide.ChannelBinder;
import app.tvguide.CurrentTimeBinder;
import app.tvguide.NowBinder;
import app.tvguide.ProgramBinder;
import app.tvguide.TimeBackgroundBinder;
import app.tvguide.TimeBinder;
import app.tvguide.TvGuideAdapter;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Each call builds a new TvGuideAdapter with its own binders. The in-player flag the TV guide
 * passes is not needed by the adapter.
 */
public final class PlaybackOptionsFactoryDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final PlaybackOptionsFactoryDefinition INSTANCE = new PlaybackOptionsFactoryDefinition();

    public PlaybackOptionsFactoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object arguments) {
        Scope factory = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) arguments;
        se.i_2.f(factory, "$this$factory");
        se.i_2.f(it, "it");
        return new TvGuideAdapter(new ChannelBinder(), new CurrentTimeBinder(), new ProgramBinder(), new NowBinder(), new TimeBackgroundBinder(), new TimeBinder());
    }
}
