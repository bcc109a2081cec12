/*
 * Reads a nullable Boolean from a JSON boolean, 0, 1 or null, and writes the value back unchanged,
 * so null is emitted as JSON null.
 */
package eu.obvano.data.network.utils;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.ToJson;

import kotlin.jvm.internal.Intrinsics;

/** Always deserializes BOOLEAN and NUMBER into JVM boolean. The underlying value for a JSON number must be 0 or 1. */
public final class ForceOptionalBooleanAdapter {

    @FromJson
    @ForceOptionalBoolean
    public final Boolean fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        JsonReader.Token token = reader.peek();
        if (token == null) {
            throw new JsonDataException("Is neither NULL, BOOLEAN, nor NUMBER");
        }

        switch (token) {
            case BOOLEAN: {
                return reader.nextBoolean();
            }
            case NUMBER: {
                // Only the exact integers 0 and 1 are accepted; 2 or -1 throws "Is neither 0, nor
                // 1".
                int n = reader.nextInt();
                if (n == 0) return false;
                if (n == 1) return true;
                throw new JsonDataException("Is neither 0, nor 1");
            }
            case NULL: {
                // Unlike ForceBooleanAdapter, this consumes null and keeps it as null, so callers
                // can tell an absent flag from false.
                reader.nextNull();
                return null;
            }
        }

        // Reached for any other token, such as STRING or BEGIN_OBJECT, because the switch has no
        // default.
        throw new JsonDataException("Is neither NULL, BOOLEAN, nor NUMBER");
    }

    @ToJson
    public final Boolean toJson(@ForceOptionalBoolean Boolean value) {
        return value;
    }
}
