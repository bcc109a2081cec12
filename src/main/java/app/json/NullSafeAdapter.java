/*
 * Wraps another Moshi adapter so a JSON null reads as a Java null and a Java null writes as a JSON
 * null, while every other value goes straight to the delegate.
 */
package app.json;

import javax.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class NullSafeAdapter<T> extends JsonAdapter<T> {
    public final JsonAdapter<T> delegate;

    public NullSafeAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Nullable
    @Override
    public final T fromJson(JsonReader reader) throws java.io.IOException {
        // peek does not consume the token, so the delegate still sees the whole value when it is
        // not null.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            return null; // Consume a null token and return null.
        } else {
            return delegate.fromJson(reader);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, @Nullable T value) throws java.io.IOException {
        if (value == null) {
            writer.nullValue(); // Write a null token.
        } else {
            delegate.toJson(writer, value);
        }
    }

    @Override
    public final String toString() {
        return delegate + ".nullSafe()";
    }
}
