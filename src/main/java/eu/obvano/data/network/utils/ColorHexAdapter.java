/*
 * Converts between JSON color strings and packed ARGB ints for elements tagged with the ColorHex
 * qualifier. Reading accepts a string or null, and writing emits a six-digit RGB hex string.
 */
package eu.obvano.data.network.utils;

import android.graphics.Color;


import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.ToJson;

import kotlin.jvm.internal.Intrinsics;

public final class ColorHexAdapter {

    @FromJson
    @ColorHex
    public final Integer fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        JsonReader.Token token = reader.peek();
        if (token == null) {
            throw new JsonDataException("Is neither STRING, nor NULL");
        }

        switch (token) {
            case NULL: {
                reader.nextNull();
                return null;
            }
            case STRING: {
                // Color.parseColor takes forms like #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException on text it cannot parse.
                return Color.parseColor(reader.nextString());
            }
            default:
                throw new JsonDataException("Is neither STRING, nor NULL");
        }
    }

    @ToJson
    public final String toJson(@ColorHex Integer value) {
        if (value == null) return null;
        // Masking drops the alpha byte, so 0x80336699 is written as "#336699" and reads back as
        // the opaque 0xFF336699.
        Integer i = value & 0x00FFFFFF;
        return String.format("#%06X", new Object[]{i});
    }
}
