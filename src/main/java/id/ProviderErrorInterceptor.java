/*
 * Inspects every response body as a status envelope, whatever the HTTP code or headers. A status
 * other than 1 closes the response and throws a ProviderException. A body that cannot be parsed is
 * logged and passed through.
 */
package id;

import eu.obvano.data.network.exceptions.ProviderException;
import eu.obvano.data.network.model.MwStatusEnvelope;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;


import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class ProviderErrorInterceptor implements Interceptor {
    public final Moshi moshi;

    public ProviderErrorInterceptor(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // peekBody works on a copy, so the real body stays unread for the converters further down
        // the chain.
        ResponseBody body = response.peekBody(Long.MAX_VALUE);
        JsonAdapter<MwStatusEnvelope> adapter = this.moshi.adapter(MwStatusEnvelope.class);
        MwStatusEnvelope mwStatusEnvelope = null;
        try {
            mwStatusEnvelope = adapter.fromJson(body.source());
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (!(mwStatusEnvelope == null || Integer.valueOf(mwStatusEnvelope.status).intValue() == 1)) {
            int status = mwStatusEnvelope.status;
            String message = String.valueOf(mwStatusEnvelope.message);
            response.close();
            // Status 0 maps to the ProviderNotFound singleton; any other failing status, say 7,
            // becomes Unknown carrying 7 and the message.
            throw status == 0 ? ProviderException.ProviderNotFound.INSTANCE : new ProviderException.Unknown(status, message);
        }
        return response;
    }
}
