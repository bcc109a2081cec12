package app.cache

import app.config.Capacity
import network.NetworkInterceptor
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The HTTP logger: an OkHttp HttpLoggingInterceptor writing through the given logger, at the
 * library's default level.
 */
class CacheStore(logger: Capacity) : NetworkInterceptor {
    private val interceptor = HttpLoggingInterceptor(logger)

    override fun intercept(chain: Interceptor.Chain): Response = interceptor.intercept(chain)
}
