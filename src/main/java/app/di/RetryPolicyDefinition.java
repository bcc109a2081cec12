/*
 * Koin definition that builds the Timestamp policy object from two integer resources: a retry
 * count and a duration stored in seconds.
 */
package app.di;

import android.content.res.Resources;

import org.koin.android.ext.koin.ModuleExtKt;
import analytics.Timestamp;
import br.darkflix.darkflixplus.tv.R;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.QualifierKt;

public final class RetryPolicyDefinition extends Lambda<Timestamp> implements Function2<Scope, ParametersHolder, Timestamp> {
    public static final RetryPolicyDefinition INSTANCE = new RetryPolicyDefinition();

    public RetryPolicyDefinition() {
        super(2);
    }

    @Override
    public Timestamp invoke(Scope single, ParametersHolder parametersHolder) {
        Scope single2 = single;
        Intrinsics.checkNotNullParameter(single2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The resources come from the container's Android context, so the values follow the
        // resource configuration in effect when this definition runs.
        Resources $this$coreResources$iv = ModuleExtKt.androidContext(single2).getResources();
        // The duration resource is in seconds and is converted to milliseconds before being
        // passed, for example 30 becomes 30000; the retry count is passed unchanged.
        return new Timestamp($this$coreResources$iv.getInteger(R.integer.broadcast_retry_count), TimeUnit.SECONDS.toMillis((long) $this$coreResources$iv.getInteger(R.integer.blacklist_duration_s)));
    }
}
