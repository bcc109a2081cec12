/*
 * Retries an OkHttp call once with a new bearer token when the first attempt fails with an
 * authorization error. On such a failure, a renew coroutine runs to completion on the calling
 * thread; it is chosen by whether the profile store holds a profile or, failing that, whether a
 * fallback token exists. A returned token is saved and sent in the retry; with none, the stored
 * token and profile are cleared, a cleanup coroutine runs, and the original error is rethrown.
 */
package analytics;

import eu.obvano.data.network.exceptions.MwException;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.repository.SmsRepository;

public final class TokenRefreshInterceptor implements okhttp3.Interceptor {
    /**
     * Here it only decides whether the login path is tried when no profile is stored; when it is
     * null, that case renews nothing.
     */
    public final String fallbackToken;
    public final ProfileStore profileStore;
    public final SmsRepository apiService;

    public TokenRefreshInterceptor(String fallbackToken, ProfileStore profileStore, SmsRepository apiService) {
        this.fallbackToken = fallbackToken;
        this.profileStore = profileStore;
        this.apiService = apiService;
    }

    // On an authorization failure, renews the session token and retries the request once with it.
    @Override
    public final okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
        okhttp3.Request newRequest = chain.request();
        try {
            return chain.proceed(newRequest);
        } catch (Throwable error) {
            // Only Unauthorized and the DRM-communication case lead to renewal; other failures,
            // plain IOExceptions included, pass through untouched.
            if (!(error instanceof MwException.Unauthorized) && !se.i_2.a(error, MwException.UnauthorizedDrmCommunication.c)) {
                throw error;
            }
            String token = null;
            if (this.profileStore.hasProfile()) {
                // runBlocking holds the network thread until the coroutine returns; an interrupt
                // while waiting is rethrown as InterruptedIOException, an IOException as intercept
                // declares.
                try { token = (String) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new RenewSessionFetchContinuation(this, null)); } catch (InterruptedException interrupted) { throw new java.io.InterruptedIOException(); }
            } else if (this.fallbackToken != null) {
                try {
                    token = (String) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new RenewSessionLoginContinuation(this, null));
                } catch (Throwable loginError) {
                    loginError.printStackTrace();
                }
            }
            if (token == null) {
                // Both are cleared before rethrowing, so the store holds no session for later
                // requests.
                this.profileStore.setToken(null);
                this.profileStore.setProfile(null);
                try { kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new RenewSessionCleanupContinuation(this, null)); } catch (InterruptedException interrupted) { throw new java.io.InterruptedIOException(); }
                throw error;
            }
            // Saved before the retry, so it stays stored even if the retry fails.
            this.profileStore.setToken(token);
            newRequest.getClass();
            new LinkedHashMap();
            String method = newRequest.method();
            okhttp3.RequestBody body = newRequest.body();
            Map tags = new LinkedHashMap();
            if (tags.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = kotlin.collections.MapsKt.toMutableMap(tags);
            }
            okhttp3.Headers.Builder headersBuilder = newRequest.headers().newBuilder();
            // Old Authorization headers are removed first, so the retry carries exactly one,
            // "Bearer " plus the new token.
            headersBuilder.removeAll("Authorization");
            String value = "Bearer " + token;
            se.i_2.f(value, "value");
            headersBuilder.add("Authorization", value);
            okhttp3.HttpUrl url = newRequest.url();
            if (url != null) {
                okhttp3.Headers headers = headersBuilder.build();
                byte[] bytes = new byte[0];
                if (tags.isEmpty()) {
                    tags = kotlin.collections.MapsKt.emptyMap();
                } else {
                    Map unmodifiableMap = Collections.unmodifiableMap(new LinkedHashMap(tags));
                    se.i_2.e(unmodifiableMap, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
                    tags = unmodifiableMap;
                }
                // Only the headers change; method, URL and body carry over through newBuilder. A
                // failure of this second proceed is thrown out of the catch block, so no further
                // renewal happens.
                newRequest = newRequest.newBuilder().headers(headers).build();
                return chain.proceed(newRequest);
            }
            throw new IllegalStateException("url == null".toString());
        }
    }
}
