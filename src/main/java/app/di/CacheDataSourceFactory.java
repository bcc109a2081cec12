/*
 * Koin definition lambda that builds a caching media data source factory. It opens a disk cache in
 * a media subfolder of the app cache directory and puts it in front of whatever DataSource.Factory
 * the scope supplies without a qualifier. Each invocation constructs a new SimpleCache, so the
 * lambda must run at most once per process.
 */
package app.di;

import android.content.Context;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import org.koin.android.ext.koin.ModuleExtKt;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import org.koin.core.parameter.ParametersHolder;
import functions.Function2;
import org.koin.core.scope.Scope;

import java.io.File;
import org.koin.core.qualifier.QualifierKt;

public final class CacheDataSourceFactory extends Lambda implements Function2 {
    public static final CacheDataSourceFactory INSTANCE = new CacheDataSourceFactory();

    public CacheDataSourceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        CacheDataSource.Factory invoke;
        Scope single = (Scope) o;
        ParametersHolder it = (ParametersHolder) o2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = ModuleExtKt.androidContext(single);
        // The evictor never deletes entries, so cached media builds up under the media folder with
        // no size limit applied here.
        NoOpCacheEvictor noOpCacheEvictor = new NoOpCacheEvictor();
        StandaloneDatabaseProvider standaloneDatabaseProvider = new StandaloneDatabaseProvider(context);
        // SimpleCache claims its directory for the whole process, and building a second one over
        // the same media folder throws.
        SimpleCache simpleCache = new SimpleCache(new File(context.getCacheDir(), "media"), noOpCacheEvictor, standaloneDatabaseProvider);
        invoke = new CacheDataSource.Factory();
        invoke.setCache(simpleCache);
        // 2 is CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR: when the cache fails, reads go straight
        // to the upstream source instead of failing playback.
        invoke.setFlags(2);
        invoke.setUpstreamDataSourceFactory((DataSource.Factory) single.get(Reflection.getOrCreateKotlinClass(DataSource.Factory.class), null, null));
        return invoke;
    }
}
