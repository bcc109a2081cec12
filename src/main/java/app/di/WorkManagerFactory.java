/*
 * Wraps the process-wide WorkManager in a TimeSourceHolder. WorkManager.getInstance returns the
 * same object for the whole application and throws IllegalStateException if WorkManager has not
 * been initialised. The non-null check after it throws if a null comes back, so TimeSourceHolder
 * is only built with a real instance.
 */
package app.di;

import analytics.TimeSourceHolder;
import internal.Intrinsics;
import internal.Lambda;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import functions.Function2;
import org.koin.core.scope.Scope;
import androidx.work.WorkManager;
import org.koin.core.qualifier.QualifierKt;

public final class WorkManagerFactory extends Lambda implements Function2 {
    public static final WorkManagerFactory INSTANCE = new WorkManagerFactory();

    public WorkManagerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        TimeSourceHolder invoke;
        Scope single = (Scope) o;
        ParametersHolder it = (ParametersHolder) o2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        WorkManager timeSourceFactory = WorkManager.getInstance(ModuleExtKt.androidContext(single));
        Intrinsics.checkNotNullExpressionValue(timeSourceFactory, "getInstance(androidContext())");
        invoke = new TimeSourceHolder(timeSourceFactory);
        return invoke;
    }
}
