/*
 * Unwraps envelope-shaped Retrofit responses so callers receive only the payload. For each
 * requested type T, the factory asks Retrofit's chain for a converter that reads
 * MwResponseEnvelope<T> and wraps it. At conversion time the wrapper parses the whole envelope and
 * returns its data field.
 */
package id;

import eu.obvano.data.network.model.MwResponseEnvelope;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class EnvelopeConverterFactory extends Converter.Factory {
    @Override // retrofit2.Converter.Factory
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        // Passing this as the skip point makes Retrofit search only the factories registered after
        // this one, so the lookup cannot land back here and loop.
        Converter converter = retrofit.nextResponseBodyConverter(this, Types.newParameterizedType(MwResponseEnvelope.class, type), annotationArr);
        return new EnvelopeConverter(converter);
    }

    /* Reads the whole envelope and hands back only its payload. */
    public static final class EnvelopeConverter<T> implements Converter {
        public final Converter<ResponseBody, MwResponseEnvelope<T>> converter;

        public EnvelopeConverter(Converter<ResponseBody, MwResponseEnvelope<T>> converter2) {
            this.converter = converter2;
        }

        @Override // retrofit2.Converter
        public final Object convert(Object obj) throws IOException {
            MwResponseEnvelope mwResponseEnvelope;
            ResponseBody responseBody = (ResponseBody) obj;
            Converter<ResponseBody, MwResponseEnvelope<T>> converter2 = this.converter;
            // A missing delegate and a body that parses to null both yield null rather than an
            // exception.
            if (converter2 == null || (mwResponseEnvelope = (MwResponseEnvelope) converter2.convert(responseBody)) == null) {
                return null;
            }
            return mwResponseEnvelope.data;
        }
    }
}
