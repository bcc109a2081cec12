package app.player;

import collections.EmptyMap;
import collections.MapConversions;

import httpchain.RealInterceptorChain;

import httpinternal.HttpUtil;

import internal.Intrinsics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import thirdparty.Headers;
import thirdparty.HttpUrl;
import thirdparty.Interceptor;
import thirdparty.Request;
import thirdparty.RequestBody;
import thirdparty.Response;

/**
 * When cacheControlHeader is set, each request goes to that value resolved against the request
 * URL, keeping method, headers, body and tags; otherwise the request passes unchanged.
 */
public final class HeaderInterceptor implements Interceptor {
  /**
   * Volatile so a value written on another thread is seen by the next request; null turns
   * rewriting off.
   */
  public volatile String cacheControlHeader;

  @Override
  public final Response intercept(final RealInterceptorChain chain) {
    Request request = chain.request;
    String cacheControl = cacheControlHeader;
    if (cacheControl != null) {
      // Resolves the configured link against the request URL and rebuilds the request with it.
      HttpUrl.Builder newBuilder = request.url.newBuilder(cacheControl);
      // This throws when the value cannot be resolved into a URL.
      Intrinsics.checkNotNull(newBuilder);
      HttpUrl newUrl = newBuilder.build();
      new LinkedHashMap<>();
      String method = request.method;
      RequestBody body = request.body;
      Map tags = request.tags;
      Map map;
      if (tags.isEmpty()) {
        map = new LinkedHashMap<>();
      } else {
        map = MapConversions.toMutableMap(tags);
      }
      Headers headers = request.headers.newBuilder().build();
      final byte[] arr = HttpUtil.EMPTY_BYTE_ARRAY;
      Map writableMap;
      // Empty tags share one empty map; otherwise the request gets an unmodifiable copy.
      if (map.isEmpty()) {
        writableMap = EmptyMap.INSTANCE;
      } else {
        writableMap = Collections.unmodifiableMap(new LinkedHashMap<>(map));
        Intrinsics.e(writableMap, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
      }
      request = new Request(newUrl, method, headers, body, writableMap);
    }

    return chain.proceed(request);
  }
}
