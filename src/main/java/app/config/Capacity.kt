package app.config

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/**
 * The logger CacheStore writes HTTP log lines through; the number only tells the definitions'
 * loggers apart.
 */
class Capacity(val id: Int) : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Timber.d(message)
    }
}
