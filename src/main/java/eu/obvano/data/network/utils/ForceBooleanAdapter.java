/*
 * Reads a primitive boolean from a JSON boolean, the numbers 0 or 1, or null, and writes it back
 * as a plain JSON boolean.
 */
package eu.obvano.data.network.utils;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.ToJson;

import kotlin.jvm.internal.Intrinsics;

/** Always deserializes BOOLEAN and NUMBER into JVM boolean. The underlying value for a JSON number must be 0 or 1. */
public final class ForceBooleanAdapter {

    @FromJson
    @ForceBoolean
    public final boolean fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // peek only inspects the next token, so each branch below must consume exactly one value
        // to keep the reader aligned with the next field.
        JsonReader.Token token = reader.peek();
        if (token == null) {
            throw new JsonDataException("Is neither BOOLEAN, nor NUMBER, nor NULL");
        }

        switch (token) {
            case BOOLEAN: {
                return reader.nextBoolean();
            }
            case NUMBER: {
                // nextInt fails on values that are not whole ints, such as 1.5. A whole number
                // other than 0 or 1, such as 2, reaches the exception below.
                int n = reader.nextInt();
                if (n == 0) return false;
                if (n == 1) return true;
                throw new JsonDataException("Is neither 0, nor 1");
            }
            case NULL: {
                // A null cannot become a primitive, so it is consumed and mapped to false.
                reader.skipValue();
                return false;
            }
            default:
                throw new JsonDataException("Is neither BOOLEAN, nor NUMBER, nor NULL");
        }
    }

    @ToJson
    public final boolean toJson(@ForceBoolean boolean value) {
        return value;
    }
}
