/*
 * Defers lookup of one of two named SharedPreferences instances in a Koin scope until get() is
 * called. The index fixed at construction selects which name is resolved, and the lookup runs
 * again on every get().
 */
package app.di;

import android.content.SharedPreferences;

import java.util.function.Supplier;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.QualifierKt;

public final class SharedPreferencesSupplier implements Supplier {

    /**
     * Selects the preferences name: 0 and 2 mean "LegacySecurePreferences", 1 and any other value,
     * negatives included, mean "SecurePreferences".
     */
    public final int index;
    /**
     * The scope is stored at construction but only queried inside get(), so the named definitions
     * need not exist until then.
     */
    public final Scope scope;

    public SharedPreferencesSupplier(Scope scope, int index) {
        this.index = index;
        this.scope = scope;
    }

    @Override
    public Object get() {
        // For example, index 2 matches case 2 and resolves "LegacySecurePreferences", while index
        // 5 falls to default and resolves "SecurePreferences".
        switch (index) {
            case 0: {
                Intrinsics.checkNotNullParameter(scope, "$this_single");
                return (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), QualifierKt.named("LegacySecurePreferences"), null);
            }
            case 1: {
                Intrinsics.checkNotNullParameter(scope, "$this_single");
                return (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), QualifierKt.named("SecurePreferences"), null);
            }
            case 2: {
                Intrinsics.checkNotNullParameter(scope, "$this_single");
                return (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), QualifierKt.named("LegacySecurePreferences"), null);
            }
            // Catches every index not listed above, so get() never falls through without
            // returning.
            default: {
                Intrinsics.checkNotNullParameter(scope, "$this_single");
                return (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), QualifierKt.named("SecurePreferences"), null);
            }
        }
    }
}
