package app.json;

import javax.annotation.Nullable;

import codec.JsonEncoder;
import codec.JsonReader;
import codec.JsonWriter;

/**
 * The wrapper handles null on both read and write, so the delegate never sees a null token or a
 * null value.
 */
public final class NullSafeAdapter<T> extends JsonEncoder<T> {
    public final JsonEncoder<T> delegate;

    public NullSafeAdapter(JsonEncoder<T> delegate) {
        this.delegate = delegate;
    }

    @Nullable
    @Override
    public final T fromJson(JsonReader reader) {
        // The null token must be consumed here, or the next read would start on it.
        if (reader.peek() == 9) {
            reader.nextNull();
            return null; // Consume a null token and return null.
        } else {
            return delegate.fromJson(reader);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, @Nullable T value) {
        if (value == null) {
            writer.nullValue(); // Write a null token.
        } else {
            delegate.toJson(writer, value);
        }
    }

    @Override
    public final String toString() {
        // Reads as the delegate's own text followed by ".nullSafe()".
        return delegate + ".nullSafe()";
    }
}
