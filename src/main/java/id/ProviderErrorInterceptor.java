package id;

import eu.obvano.data.network.exceptions.ProviderException;
import eu.obvano.data.network.model.MwStatusEnvelope;

import gf.Interceptor;
import gf.Response;
import gf.ResponseBody;

import lf.RealInterceptorChain;

import yc.JsonAdapter;
import yc.Moshi;

import java.io.IOException;

public final class ProviderErrorInterceptor implements Interceptor {
    public final Moshi moshi;

    public ProviderErrorInterceptor(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override // gf.Interceptor
    public final Response intercept(RealInterceptorChain chain) throws IOException {
        // The body of every response is parsed, whatever its HTTP code.
        Response response = chain.proceed(chain.e);
        ResponseBody body = response.d();
        JsonAdapter<MwStatusEnvelope> adapter = this.moshi.a(MwStatusEnvelope.class);
        MwStatusEnvelope mwStatusEnvelope = null;
        try {
            mwStatusEnvelope = adapter.a(body.d());
        } catch (Throwable th) {
            // A parse failure is logged and the response is returned as is.
            th.printStackTrace();
        }
        if (!(mwStatusEnvelope == null || Integer.valueOf(mwStatusEnvelope.status).intValue() == 1)) {
            int status = mwStatusEnvelope.status;
            String message = String.valueOf(mwStatusEnvelope.message);
            // Status 0 maps to the shared ProviderNotFound. Any other status but 1 becomes Unknown
            // with its code and message, which reads "null" when absent.
            throw status == 0 ? ProviderException.ProviderNotFound.INSTANCE : new ProviderException.Unknown(status, message);
        }
        return response;
    }
}
