/*
 * Adds identifying headers to every outgoing request and credentials to most of them. Device type,
 * OS version, package and app version are computed once per interceptor instance. Language is read
 * from the default locale on each request. The bearer token and profile id are fetched from the
 * profile store at request time, so a token or profile change applies to the next request.
 */
package id;

import android.os.Build;

import eu.obvano.data.model.Profile;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import analytics.ProfileStore;



import r9.NavUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public final class HeadersInterceptor implements Interceptor {
    public final ProfileStore profileStore;
    public final String packageName = NavUtils.toHeaderValue("com.example.player");
    public final String versionName = NavUtils.toHeaderValue("2.7.16");
    public final String deviceType = NavUtils.toHeaderValue("android tv");
    public final String osVersion = NavUtils.toHeaderValue(String.valueOf(Build.VERSION.SDK_INT));

    public HeadersInterceptor(ProfileStore profileStore2) {
        this.profileStore = profileStore2;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // A request is exempt when its path contains both words of a pair in any position. For
        // example, a path ending /onboarding/getVendorOnboarding matches, while a path containing
        // only "vendor" does not.
        List<String> segments = request.url().pathSegments();
        // Onboarding and vendor data requests are sent without user credentials.
        if (!segments.containsAll((Collection) kotlin.collections.CollectionsKt.listOf(new String[]{"onboarding", "getVendorOnboarding"}))
                && !segments.containsAll((Collection) kotlin.collections.CollectionsKt.listOf(new String[]{"vendor", "getData"}))) {
            ProfileStore profileStore2 = this.profileStore;
            String token = profileStore2.getToken();
            if (token != null) {
                // header() replaces any Authorization value the caller already set; with no stored
                // token, the request goes out without one.
                builder.header("Authorization", "Bearer " + token);
            }
            Profile profile = profileStore2.getProfile();
            if (profile != null) {
                builder.header("profilesId", NavUtils.toHeaderValue(String.valueOf(profile.id)));
            }
        }
        builder.header("devicesType", this.deviceType);
        // The ISO3 code is three letters, for example "eng" for English.
        String iso3Language = Locale.getDefault().getISO3Language();
        builder.header("language", NavUtils.toHeaderValue(iso3Language));
        builder.header("osVersion", this.osVersion);
        builder.header("package", this.packageName);
        builder.header("version", this.versionName);
        return chain.proceed(builder.build());
    }
}
