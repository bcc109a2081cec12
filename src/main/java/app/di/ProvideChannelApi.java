package app.di;

import app.api.ChannelApi2;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

/**
 * Builds ChannelApi2 from the retrofit2.Retrofit instance selected by the qualifier.
 */
public final class ProvideChannelApi extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final ProvideChannelApi INSTANCE = new ProvideChannelApi();

    public ProvideChannelApi() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        Scope single = (Scope) scope;
        // The EPG and rating API providers pass the same tag, so all three resolve the same
        // qualified retrofit2.Retrofit.
        StringQualifier qualifier = QualifierKt.named("Mw");
        return (ChannelApi2) ((retrofit2.Retrofit) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(retrofit2.Retrofit.class), qualifier, null)).create(ChannelApi2.class);
    }
}
