/*
 * Reads Map<String, String> values marked @ForceMap leniently. The factory matches only that exact
 * type when it carries the qualifier, strips the qualifier and wraps the next Moshi adapter for
 * the plain map. Reading parses a peeked copy of the input and then skips the real value, so a
 * malformed value is consumed without disturbing the surrounding JSON. Writing goes straight to
 * the delegate.
 */
package id;

import eu.obvano.data.network.utils.ForceMap;

import kotlin.collections.MapsKt;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

public final class ForceMapAdapter extends JsonAdapter {
    public final JsonAdapter<Map<String, String>> delegate;

    public ForceMapAdapter(JsonAdapter<Map<String, String>> jsonAdapter) {
        this.delegate = jsonAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        Map map;
        // The delegate reads from a peeked reader, so a parse that fails halfway leaves the main
        // reader still positioned at the start of the value.
        JsonReader peeked = jsonReader.peekJson();
        try {
            map = this.delegate.fromJson(peeked);
        } catch (Throwable th) {
            // A value that cannot be read as a map becomes an empty map.
            map = MapsKt.emptyMap();
        }
        peeked.close();
        // Skipping advances past the value whether the delegate succeeded or not; without it the
        // next field would be read from inside this value.
        jsonReader.skipValue();
        return map;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        Map map = (Map) obj;
        this.delegate.toJson(writer, map);
    }

    public static final class Factory implements JsonAdapter.Factory {
        @Override // com.squareup.moshi.JsonAdapter.Factory
        public final JsonAdapter<?> create(Type type, Set<? extends Annotation> set, Moshi moshi) {
            // Any other type, including maps with other key or value types, is left to other
            // factories.
            if (!type.equals(Types.newParameterizedType(Map.class, String.class, String.class))) {
                return null;
            }
            boolean forced = false;
            for (Annotation annotation : set) {
                if (annotation.annotationType().equals(ForceMap.class)) {
                    forced = true;
                    break;
                }
            }
            if (!forced) {
                return null;
            }
            // Drop @ForceMap before asking for the next adapter.
            if (!ForceMap.class.isAnnotationPresent(JsonQualifier.class)) {
                throw new IllegalArgumentException(String.valueOf(ForceMap.class) + " is not a JsonQualifier.");
            }
            Set<? extends Annotation> remaining = null;
            for (Annotation annotation : set) {
                if (ForceMap.class.equals(annotation.annotationType())) {
                    // Copying keeps the other annotations in their iteration order and leaves the
                    // set passed in by Moshi unchanged.
                    Set<Annotation> copy = new LinkedHashSet<>(set);
                    copy.remove(annotation);
                    remaining = Collections.unmodifiableSet(copy);
                    break;
                }
            }
            // With the qualifier gone, the next lookup finds the ordinary map adapter instead of
            // choosing this factory again.
            return new ForceMapAdapter(moshi.nextAdapter(this, type, remaining));
        }
    }
}
