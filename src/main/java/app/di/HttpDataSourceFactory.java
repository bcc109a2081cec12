/*
 * Builds an ExoPlayer DefaultDataSource.Factory from the application context. DefaultDataSource
 * picks an implementation for each URI scheme: it handles local files, assets and content URIs
 * itself and passes http and https to a default HTTP source. One factory therefore serves both
 * network and local media.
 */
package app.di;

import com.google.android.exoplayer2.upstream.DefaultDataSource;
import internal.Intrinsics;
import internal.Lambda;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.QualifierKt;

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
        invoke = new DefaultDataSource.Factory(ModuleExtKt.androidContext(single));
        return invoke;
    }
}
