/*
 * Releases the cache behind a DataSource.Factory when there is one, and returns Unit in every
 * case; factories of any other type are left untouched.
 */
package app.di;

import com.google.android.exoplayer2.upstream.cache.Cache;
import internal.Lambda;
import re.Function1;
import kotlin.Unit;

public final class CacheReleaseCallback extends Lambda implements Function1 {

	public static final CacheReleaseCallback INSTANCE = new CacheReleaseCallback();

	public CacheReleaseCallback() {
		super(1);
	}

	@Override
	public final Object invoke(Object o) {
		com.google.android.exoplayer2.upstream.DataSource.Factory factory = (com.google.android.exoplayer2.upstream.DataSource.Factory) o;
		Cache cache = null;
		// Only CacheDataSource.Factory exposes a cache, so any other factory leaves cache null.
		if (factory instanceof com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory)
			cache = ((com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory) factory).getCache();

		// getCache can itself return null when no cache was set on the factory, hence this
		// separate check before release.
		if (cache != null)
			cache.release();
		return Unit.INSTANCE;
	}


}
