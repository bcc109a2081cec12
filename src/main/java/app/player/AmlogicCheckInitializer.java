/*
 * Builds a Moshi JSON adapter for Map<String, Object> from a fresh default Moshi instance.
 * TvInputs wraps it in a lazy value, so the build happens once, on first use.
 */
package app.player;

import androidx.annotation.NonNull;

import java.util.Map;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

public final class AmlogicCheckInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final AmlogicCheckInitializer INSTANCE = new AmlogicCheckInitializer();

    public AmlogicCheckInitializer() {
        super(0);
    }

    @NonNull
    @Override
    public final Object invoke() {
        Moshi.Builder builder = new Moshi.Builder();
        // The parameterized type keeps the key and value types, so the adapter reads JSON objects
        // as string-keyed maps.
        return (builder.build()).adapter(Types.newParameterizedType(Map.class, String.class, Object.class));
    }
}
