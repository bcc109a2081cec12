/*
 * Maps failing status envelopes in every response body to specific SmsException types. A status of
 * 1, or a body that parses to null, returns the response; any other status closes it and throws.
 */
package id;

import eu.obvano.data.network.exceptions.SmsException;
import eu.obvano.data.network.model.MwStatusEnvelope;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;


import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class SmsErrorInterceptor implements Interceptor {
    public final Moshi moshi;

    public SmsErrorInterceptor(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.peekBody(Long.MAX_VALUE);
        // There is no catch here, so a body that is not valid envelope JSON throws from fromJson
        // instead of passing through.
        MwStatusEnvelope envelope = this.moshi.adapter(MwStatusEnvelope.class).fromJson(body.source());
        if (!(envelope == null || envelope.status == 1)) {
            int i = envelope.status;
            String message = String.valueOf(envelope.message);
            response.close();
            // The chain checks fourteen fixed codes. Only 104 and 14006 build exceptions that
            // carry the message, and the other listed codes map to INSTANCE singletons. A code
            // absent from the list, such as 14002, becomes Unknown holding the code and message.
            throw (i != 104 ? i != 14000 ? i != 14001 ? i != 14003 ? i != 14004 ? i != 14005 ? i != 14006 ? i != 14007 ? i != 14008 ? i != 14009 ? i != 14010 ? i != 14011 ? i != 14012 ? i != 14013 ? new SmsException.Unknown(i, message) : SmsException.UnknownErrorTryAgain.INSTANCE : SmsException.UnknownDevice.INSTANCE : SmsException.UnknownError.INSTANCE : SmsException.InvalidPinFormat.INSTANCE : SmsException.DuplicateUserPortalAccess.INSTANCE : SmsException.InvalidPasswordFormat.INSTANCE : SmsException.UnknownPortal.INSTANCE : new SmsException.Validation(message) : SmsException.UnknownLostPasswordToken.INSTANCE : SmsException.UnknownLogin.INSTANCE : SmsException.UnknownRegistrationToken.INSTANCE : SmsException.IncorrectLoginPassword.INSTANCE : SmsException.DuplicateLogin.INSTANCE : new SmsException.CustomerUpdateValidation(message));
        }
        return response;
    }
}
