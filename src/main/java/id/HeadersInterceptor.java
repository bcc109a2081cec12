package id;

import android.os.Build;

import eu.obvano.data.model.Profile;

import gf.Interceptor;
import gf.Request;
import gf.Response;

import analytics.ProfileStore;

import lf.RealInterceptorChain;

import me.AppUtilsKt;

import r9.NavUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Adds device, locale and app headers to every request. Auth headers go on all requests except two
 * endpoints.
 */
public final class HeadersInterceptor implements Interceptor {
    public final ProfileStore profileStore;
    /**
     * These values are computed once, at construction, and reused for every request.
     */
    public final String packageName = NavUtils.toHeaderValue("com.example.player");
    public final String versionName = NavUtils.toHeaderValue("2.7.16");
    public final String deviceType = NavUtils.toHeaderValue("android tv");
    public final String osVersion = NavUtils.toHeaderValue(String.valueOf(Build.VERSION.SDK_INT));

    public HeadersInterceptor(ProfileStore profileStore2) {
        this.profileStore = profileStore2;
    }

    @Override // gf.Interceptor
    public final Response intercept(RealInterceptorChain chain) throws IOException {
        Request request = chain.e;
        Request.Builder builder = new Request.Builder(request);
        List<String> segments = request.a.c();
        // Onboarding and vendor data requests are sent without user credentials.
        if (!segments.containsAll((Collection) AppUtilsKt.listOf(new String[]{"onboarding", "getVendorOnboarding"}))
                && !segments.containsAll((Collection) AppUtilsKt.listOf(new String[]{"vendor", "getData"}))) {
            // containsAll ignores order and position, so any path that holds both segments
            // anywhere is exempted.
            ProfileStore profileStore2 = this.profileStore;
            String token = profileStore2.getToken();
            // A missing token or profile only drops that header; the request is still sent.
            if (token != null) {
                builder.a("Authorization", "Bearer " + token);
            }
            Profile profile = profileStore2.getProfile();
            if (profile != null) {
                builder.a("profilesId", NavUtils.toHeaderValue(String.valueOf(profile.id)));
            }
        }
        builder.a("devicesType", this.deviceType);
        // Read on each request, so a locale change applies to the next call. The value is a
        // three-letter code, e.g. "eng".
        String iso3Language = Locale.getDefault().getISO3Language();
        builder.a("language", NavUtils.toHeaderValue(iso3Language));
        builder.a("osVersion", this.osVersion);
        builder.a("package", this.packageName);
        builder.a("version", this.versionName);
        return chain.proceed(builder.b());
    }
}
