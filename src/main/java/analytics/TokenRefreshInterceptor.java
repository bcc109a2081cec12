package analytics;

import eu.obvano.data.network.exceptions.MwException;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import repository.SmsRepository;

/**
 * Which renewal path runs depends on state. With a profile, the session is refreshed. Without a
 * profile but with fallbackToken, a login is attempted. With neither, renewal is skipped and the
 * failure stands.
 */
public final class TokenRefreshInterceptor implements gf.s_2 {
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
    public final gf.b0_2 a(lf.f_2 chain) {
        gf.x_2 newRequest = chain.e;
        try {
            return chain.b(newRequest);
        } catch (Throwable error) {
            // Only these two authorization errors trigger renewal; every other error propagates
            // unchanged.
            if (!(error instanceof MwException.Unauthorized) && !se.i_2.a(error, MwException.UnauthorizedDrmCommunication.c)) {
                throw error;
            }
            String token = null;
            if (this.profileStore.hasProfile()) {
                // Unlike the login path below, an exception here is not caught and leaves the
                // interceptor.
                token = (String) gf.b_2.X(new RenewSessionFetchContinuation(this, null));
            } else if (this.fallbackToken != null) {
                try {
                    token = (String) gf.b_2.X(new RenewSessionLoginContinuation(this, null));
                } catch (Throwable loginError) {
                    loginError.printStackTrace();
                }
            }
            // With no new token, the stored session is cleared and cleanup runs. The original
            // error is then rethrown, so the caller still sees the authorization failure.
            if (token == null) {
                this.profileStore.setToken(null);
                this.profileStore.setProfile(null);
                gf.b_2.X(new RenewSessionCleanupContinuation(this, null));
                throw error;
            }
            this.profileStore.setToken(token);
            newRequest.getClass();
            new LinkedHashMap();
            String method = newRequest.b;
            gf.a0_2 body = newRequest.d_3;
            Map tags = newRequest.e;
            if (tags.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = ge.v_2.U0(tags);
            }
            gf.q_2.a_2 headersBuilder = newRequest.c.d();
            // The old header is removed first, so the retried request carries exactly one
            // Authorization value.
            headersBuilder.d("Authorization");
            String value = "Bearer " + token;
            se.i_2.f(value, "value");
            headersBuilder.a("Authorization", value);
            gf.r url = newRequest.a;
            if (url != null) {
                gf.q_2 headers = headersBuilder.c();
                byte[] bytes = hf.b_2.a;
                // Tags are frozen into an unmodifiable copy; an empty map is replaced by a shared
                // empty one.
                if (tags.isEmpty()) {
                    tags = ge.p_2.a;
                } else {
                    Map unmodifiableMap = Collections.unmodifiableMap(new LinkedHashMap(tags));
                    se.i_2.e(unmodifiableMap, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
                    tags = unmodifiableMap;
                }
                newRequest = new gf.x_2(url, method, headers, body, tags);
                // The retry runs outside the try block, so a second failure propagates without
                // another renewal.
                return chain.b(newRequest);
            }
            throw new IllegalStateException("url == null".toString());
        }
    }
}
