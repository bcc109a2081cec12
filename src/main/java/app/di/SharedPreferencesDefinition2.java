/*
 * Koin definition that opens one named SharedPreferences file from the Android context and returns
 * it after a Kotlin null assertion.
 */
package app.di;

import android.content.SharedPreferences;

import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.QualifierKt;

public final class SharedPreferencesDefinition2 extends Lambda<SharedPreferences> implements Function2<Scope, ParametersHolder, SharedPreferences> {
    public static final SharedPreferencesDefinition2 INSTANCE = new SharedPreferencesDefinition2();

    public SharedPreferencesDefinition2() {
        super(2);
    }

    @Override
    public SharedPreferences invoke(Scope single, ParametersHolder parametersHolder) {
        Scope single2 = single;
        Intrinsics.checkNotNullParameter(single2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Mode 0 is Context.MODE_PRIVATE, so the file is private to this app. Android returns the
        // same instance for the same name within a process, so every holder of this object shares
        // the same data.
        SharedPreferences sharedPreferences = ModuleExtKt.androidContext(single2).getSharedPreferences("sprefs", 0);
        // The assertion throws if the platform returns null, so callers expecting a non-null value
        // never receive null; the message string is only diagnostic text.
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "androidContext().getShar…s\", Context.MODE_PRIVATE)");
        return sharedPreferences;
    }
}
