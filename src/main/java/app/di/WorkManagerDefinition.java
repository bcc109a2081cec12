/*
 * Koin definition that builds the RecentIdTracker on top of the app's WorkManager, which it
 * fetches through the Android context.
 */
package app.di;

import androidx.work.WorkManager;

import org.koin.android.ext.koin.ModuleExtKt;
import analytics.RecentIdTracker;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.QualifierKt;

public final class WorkManagerDefinition extends Lambda<RecentIdTracker> implements Function2<Scope, ParametersHolder, RecentIdTracker> {
    public static final WorkManagerDefinition INSTANCE = new WorkManagerDefinition();

    public WorkManagerDefinition() {
        super(2);
    }

    @Override
    public RecentIdTracker invoke(Scope single, ParametersHolder parametersHolder) {
        Scope single2 = single;
        Intrinsics.checkNotNullParameter(single2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // WorkManager.getInstance returns the process-wide instance. It initializes on demand if
        // the app provides a configuration, and otherwise throws when WorkManager has not been
        // initialized.
        WorkManager instance = WorkManager.getInstance(ModuleExtKt.androidContext(single2));
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(androidContext())");
        // The null assertion just before this line fails at once on a platform null, so
        // RecentIdTracker is never given null.
        return new RecentIdTracker(instance);
    }
}
