package app.di;

import com.google.android.exoplayer2.upstream.DefaultDataSource;
import internal.Intrinsics;
import internal.Lambda;
import helpers.ContextHelper;
import parameters.ParametersHolder;
import functions.Function2;
import scopes.Scope;

public final class HttpDataSourceFactory extends Lambda implements Function2 {
    public static final HttpDataSourceFactory INSTANCE = new HttpDataSourceFactory();

    public HttpDataSourceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        DefaultDataSource.Factory invoke;
        Scope single = (Scope) o;
        ParametersHolder it = (ParametersHolder) o2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the Android context is taken from the scope, and no other definitions are resolved.
        invoke = new DefaultDataSource.Factory(ContextHelper.androidContext(single));
        return invoke;
    }
}
