package app.di;

import android.content.Context;
import android.os.Build;

/**
 * Builds encrypted preferences in the "secure_preferences" file. Keys are encrypted with
 * AES256-SIV and values with AES256-GCM, and both keysets are tied to the master key alias.
 */
public final class SecurePreferencesDefinition extends se.j_2 implements re.p_2 {
    public static final SecurePreferencesDefinition INSTANCE = new SecurePreferencesDefinition();

    public SecurePreferencesDefinition() {
        super(2);
    }

    @Override
    public final Object p(Object receiver, Object arguments) {
        sg.b_2 single = (sg.b_2) receiver;
        pg.a_2 it = (pg.a_2) arguments;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        Context context = nb.h_2.b(single);
        f2.b_2.a_2 masterKeyBuilder = new f2.b_2.a_2(nb.h_2.b(single));
        // Only this branch returns a value. On API 23 and later with masterKeyBuilder.b already
        // set, the method always throws at the end.
        if (Build.VERSION.SDK_INT < 23 || masterKeyBuilder.b == null) {
            masterKeyBuilder.c = 1;
            f2.b_2 masterKey = masterKeyBuilder.a();
            f2.a_2.b_2 keyScheme = f2.a_2.b_2.AES256_SIV;
            f2.a_2.c_2 valueScheme = f2.a_2.c_2.AES256_GCM;
            String masterKeyAlias = masterKey.a;
            // reading the field forces the static initialisation of the configuration class
            int ignored = l9.b_2.a;
            // This configuration is registered before either keyset is read.
            i9.p_2.f(new l9.a_2(), true);
            i9.p_2.g(new l9.c_2());
            j9.a_2.a();
            Context applicationContext = context.getApplicationContext();
            m9.a_2.a_3 keysetManager = new m9.a_2.a_3();
            keysetManager.e = keyScheme.a;
            // Keys and values use separate keysets with fixed names. Changing a name yields a
            // fresh keyset, and entries written with the old one can no longer be decrypted.
            keysetManager.d(applicationContext, "__androidx_security_crypto_encrypted_prefs_key_keyset__");
            String keyUri = "android-keystore://" + masterKeyAlias;
            if (!keyUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }
            keysetManager.c = keyUri;
            m9.a_2 keyKeysetManager;
            // The manager's fields are set and the manager is built while its lock is held.
            synchronized (keysetManager) {
                if (keysetManager.c != null) {
                    keysetManager.d = keysetManager.c();
                }
                keysetManager.f = keysetManager.b();
                keyKeysetManager = new m9.a_2(keysetManager);
            }
            i9.g_2 keysetHandle = keyKeysetManager.a();
            m9.a_2.a_3 keysetManager2 = new m9.a_2.a_3();
            keysetManager2.e = valueScheme.a;
            keysetManager2.d(applicationContext, "__androidx_security_crypto_encrypted_prefs_value_keyset__");
            String valueKeyUri = "android-keystore://" + masterKeyAlias;
            if (!valueKeyUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }
            keysetManager2.c = valueKeyUri;
            i9.g_2 valueKeysetHandle = keysetManager2.a().a();
            // AES256-SIV is deterministic, so the same preference name always encrypts to the same
            // stored key, which lets lookups find it.
            i9.c_2 keyCipher = keysetHandle.a(i9.c_2.class);
            i9.a_2 valueCipher = valueKeysetHandle.a(i9.a_2.class);
            // The value cipher is passed before the key cipher.
            return new f2.a_2(applicationContext.getSharedPreferences("secure_preferences", 0), valueCipher, keyCipher);
        }
        throw new IllegalArgumentException("KeyScheme set after setting a KeyGenParamSpec");
    }
}
