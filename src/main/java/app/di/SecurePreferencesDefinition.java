/*
 * Koin definition that opens an encrypted SharedPreferences file named secure_preferences. It
 * builds an AES-256 GCM master key, then hands it to the AndroidX factory, which encrypts
 * preference keys with AES-256 SIV and values with AES-256 GCM. Checked failures from either step
 * become an unchecked exception thrown from invoke.
 */
package app.di;

import android.content.Context;
import android.os.Build;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;
import java.io.IOException;
import java.security.GeneralSecurityException;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SecurePreferencesDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final SecurePreferencesDefinition INSTANCE = new SecurePreferencesDefinition();

    public SecurePreferencesDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object arguments) {
        Scope single = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) arguments;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        // Throws if Koin was started without an Android context.
        Context context = ModuleExtKt.androidContext(single);
        // Keys and values use separate keysets with fixed names inside the file. The checked
        // security and I/O failures of the factory are rethrown unchecked.
        try {
            // The master key is kept in the Android Keystore; building it creates the key on first
            // use and reuses the stored key afterwards.
            MasterKey masterKey = new MasterKey.Builder(ModuleExtKt.androidContext(single)).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
            // SIV is deterministic, so a given preference name always encrypts to the same stored
            // name and lookups by key keep working; GCM for values uses a fresh nonce on each
            // write.
            return EncryptedSharedPreferences.create(context, "secure_preferences", masterKey, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (GeneralSecurityException | IOException e) {
            // Keystore or file errors surface when the definition is resolved, not at module
            // setup.
            throw new RuntimeException(e);
        }
    }
}
