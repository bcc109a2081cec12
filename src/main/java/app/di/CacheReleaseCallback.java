package app.di;

import com.google.android.exoplayer2.upstream.cache.Cache;
import internal.Lambda;
import re.Function1;
import util.Unit;

public final class CacheReleaseCallback extends Lambda implements Function1 {

	public static final CacheReleaseCallback INSTANCE = new CacheReleaseCallback();

	public CacheReleaseCallback() {
		super(1);
	}

	@Override
	public final Object invoke(Object o) {
		com.google.android.exoplayer2.upstream.a_2.a_3 factory = (com.google.android.exoplayer2.upstream.a_2.a_3) o;
		Cache cache = null;
		if (factory instanceof com.google.android.exoplayer2.upstream.cache.a_2.a_3)
			cache = ((com.google.android.exoplayer2.upstream.cache.a_2.a_3) factory).a;

		if (cache != null)
			cache.release();
		return Unit.INSTANCE;
	}


}
