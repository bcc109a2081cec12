package id;

import eu.obvano.data.network.exceptions.MwException;
import eu.obvano.data.network.model.MwStatusEnvelope;

import gf.Interceptor;
import gf.Response;
import gf.ResponseBody;

import lf.RealInterceptorChain;

import yc.JsonAdapter;
import yc.Moshi;

import java.io.IOException;

/**
 * Turns a failed middleware status into MwException, checking the x-motv-api-status header first.
 */
public final class MwEnvelopeInterceptor implements Interceptor {
    public final Moshi moshi;

    public MwEnvelopeInterceptor(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override // gf.Interceptor
    public final Response intercept(RealInterceptorChain chain) throws IOException {
        Integer status;
        Response response = chain.proceed(chain.e);
        try {
            String header = Response.b(response, "x-motv-api-status");
            // A missing or non-numeric header leaves status null, which forces the body check.
            status = header != null ? Integer.valueOf(Integer.parseInt(header)) : null;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            status = null;
        }
        // The body is only inspected when the status header does not report success.
        if (status == null || status.intValue() != 1) {
            ResponseBody body = response.d();
            JsonAdapter<MwStatusEnvelope> adapter = this.moshi.a(MwStatusEnvelope.class);
            MwStatusEnvelope mwStatusEnvelope = null;
            try {
                mwStatusEnvelope = adapter.a(body.d());
            } catch (Throwable th) {
                // An unreadable body is logged and ignored, and the response passes through.
                th.printStackTrace();
            }
            // If the header reports failure but the body says 1 or cannot be parsed, the response
            // is returned unchanged.
            if (mwStatusEnvelope != null && mwStatusEnvelope.status != 1) {
                throw MwException.Companion.fromStatus(mwStatusEnvelope.status, String.valueOf(mwStatusEnvelope.message));
            }
        }
        return response;
    }
}
