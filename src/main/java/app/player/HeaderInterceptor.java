/*
 * Redirects every outgoing OkHttp request while cacheControlHeader is set, replacing the request's
 * URL with that string resolved against the request's own URL; otherwise requests pass through
 * unchanged.
 */
package app.player;

import kotlin.collections.MapsKt;

import internal.Intrinsics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
  public volatile String cacheControlHeader;

  @Override
  public final Response intercept(final Interceptor.Chain chain) throws java.io.IOException {
    Request request = chain.request();
    // Read once into a local, so a concurrent change to the volatile field cannot affect only half
    // of one request.
    String cacheControl = cacheControlHeader;
    if (cacheControl != null) {
      // Resolves the configured link against the request URL and rebuilds the request with it.
      HttpUrl.Builder newBuilder = request.url().newBuilder(cacheControl);
      Intrinsics.checkNotNull(newBuilder);
      HttpUrl newUrl = newBuilder.build();
      new LinkedHashMap<>();
      String method = request.method();
      RequestBody body = request.body();
      Map tags = new LinkedHashMap<>();
      Map map;
      if (tags.isEmpty()) {
        map = new LinkedHashMap<>();
      } else {
        map = MapsKt.toMutableMap(tags);
      }
      Headers headers = request.headers().newBuilder().build();
      final byte[] arr = new byte[0];
      Map writableMap;
      if (map.isEmpty()) {
        writableMap = MapsKt.emptyMap();
      } else {
        writableMap = Collections.unmodifiableMap(new LinkedHashMap<>(map));
        Intrinsics.e(writableMap, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
      }
      // Only the URL changes; the method, headers and body come from the original request.
      request = request.newBuilder().url(newUrl).build();
    }

    return chain.proceed(request);
  }
}
