package id;

import eu.obvano.data.network.exceptions.MwException;
import eu.obvano.data.network.model.MwStatusEnvelope;

import gf.Interceptor;
import gf.Response;
import gf.ResponseBody;

import lf.RealInterceptorChain;

import yc.Moshi;

import java.io.IOException;

public final class MwHttpErrorInterceptor implements Interceptor {
    public final Moshi moshi;

    public MwHttpErrorInterceptor(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override // gf.Interceptor
    public final Response intercept(RealInterceptorChain chain) throws IOException {
        Response response = chain.proceed(chain.e);
        // Only responses with HTTP status 418 carry an error envelope to check.
        if (response.e == 418) {
            ResponseBody body = response.d();
            // Parse failures are not caught and propagate out of intercept.
            MwStatusEnvelope envelope = this.moshi.a(MwStatusEnvelope.class).a(body.d());
            // A null envelope or status 1 returns the response unchanged. Any other status throws,
            // with a null message passed as "null".
            if (!(envelope == null || envelope.status == 1)) {
                throw MwException.Companion.fromStatus(envelope.status, String.valueOf(envelope.message));
            }
        }
        return response;
    }
}
