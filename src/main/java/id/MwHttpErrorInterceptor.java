/*
 * Checks HTTP 418 responses for an error envelope. When the body's status is not 1, the response
 * is closed and an MwException built from that status and message is thrown; every other response
 * passes through.
 */
package id;

import eu.obvano.data.network.exceptions.MwException;
import eu.obvano.data.network.model.MwStatusEnvelope;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;


import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class MwHttpErrorInterceptor implements Interceptor {
    public final Moshi moshi;

    public MwHttpErrorInterceptor(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Only responses with HTTP status 418 carry an error envelope to check.
        if (response.code() == 418) {
            ResponseBody body = response.peekBody(Long.MAX_VALUE);
            // There is no catch here, so a body that is not valid envelope JSON makes fromJson
            // throw to the caller.
            MwStatusEnvelope envelope = this.moshi.adapter(MwStatusEnvelope.class).fromJson(body.source());
            if (!(envelope == null || envelope.status == 1)) {
                response.close();
                throw MwException.Companion.fromStatus(envelope.status, String.valueOf(envelope.message));
            }
        }
        return response;
    }
}
