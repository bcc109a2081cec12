/*
 * Persists at most one Provider as JSON under the SharedPreferences key "Provider", using a Moshi
 * adapter built once in the constructor. setProvider writes or removes that key with apply, and
 * get parses it back, returning null when the key is absent.
 */
package analytics;

import android.content.SharedPreferences;

import eu.obvano.data.model.Provider;
import eu.obvano.data.network.utils.ColorHexAdapter;
import eu.obvano.data.network.utils.ForceBooleanAdapter;

public final class PreferencesProviderStore implements ProviderStore {
    public final SharedPreferences preferences;
    public final com.squareup.moshi.JsonAdapter<Provider> adapter;

    public PreferencesProviderStore(SharedPreferences sharedPreferences) {
        com.squareup.moshi.Moshi.Builder builder = new com.squareup.moshi.Moshi.Builder();
        builder.add(new ColorHexAdapter());
        builder.add(new ForceBooleanAdapter());
        // Moshi tries factories in the order they were added, so the two custom adapters take
        // precedence over the reflective Kotlin factory for the types they handle.
        builder.add(new com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory());
        // The adapters are added before the builder is used, so providerAdapter applies them to
        // Provider's fields.
        com.squareup.moshi.JsonAdapter providerAdapter = builder.build().adapter(Provider.class);
        this.preferences = sharedPreferences;
        this.adapter = providerAdapter;
    }

    @Override
    public final void setProvider(Provider provider) {
        SharedPreferences preferences = this.preferences;
        if (provider != null) {
            // apply writes to disk asynchronously, but the in-memory preferences change at once,
            // so an immediate get sees the new value.
            preferences.edit().putString("Provider", this.adapter.toJson(provider)).apply();
        } else {
            preferences.edit().remove("Provider").apply();
        }
    }

    @Override
    public final Provider get() {
        String data = this.preferences.getString("Provider", null);
        if (data != null) {
            // An IOException from parsing is rethrown unchecked, so get keeps the interface's
            // signature; a missing key never reaches the parser.
            try { return this.adapter.fromJson(data); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
        }
        return null;
    }
}
