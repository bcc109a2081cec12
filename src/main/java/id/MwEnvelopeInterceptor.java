/*
 * Turns application-level failures into exceptions after the response arrives. A status header
 * value of 1 lets the response through untouched. Otherwise the body is parsed as a status
 * envelope, and any status other than 1 closes the response and throws an MwException built from
 * that status and message.
 */
package id;

import eu.obvano.data.network.exceptions.MwException;
import eu.obvano.data.network.model.MwStatusEnvelope;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;


import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class MwEnvelopeInterceptor implements Interceptor {
    public final Moshi moshi;

    public MwEnvelopeInterceptor(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Integer status;
        Response response = chain.proceed(chain.request());
        try {
            String header = response.header("x-motv-api-status");
            // A missing header and a non-numeric one both end as null, which forces the body
            // check.
            status = header != null ? Integer.valueOf(Integer.parseInt(header)) : null;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            status = null;
        }
        // The body is only inspected when the status header does not report success.
        if (status == null || status.intValue() != 1) {
            // peekBody reads a copy of the bytes, so the original body stays unread for the caller
            // when no error is found.
            ResponseBody body = response.peekBody(Long.MAX_VALUE);
            JsonAdapter<MwStatusEnvelope> adapter = this.moshi.adapter(MwStatusEnvelope.class);
            MwStatusEnvelope mwStatusEnvelope = null;
            try {
                mwStatusEnvelope = adapter.fromJson(body.source());
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // A body that fails to parse, or whose envelope reports 1 despite the header, is
            // returned as is.
            if (mwStatusEnvelope != null && mwStatusEnvelope.status != 1) {
                response.close();
                throw MwException.Companion.fromStatus(mwStatusEnvelope.status, String.valueOf(mwStatusEnvelope.message));
            }
        }
        return response;
    }
}
