package network

import okhttp3.Interceptor

/**
 * The network-level interceptor every HTTP client definition resolves: the HTTP logger
 * (app.cache.CacheStore).
 */
interface NetworkInterceptor : Interceptor
