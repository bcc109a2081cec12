/*
 * Wraps the scope's unqualified Moshi instance in an MwEnvelopeInterceptor; the ParametersHolder
 * is only cast and checked.
 */
package app.di;

import id.MwEnvelopeInterceptor;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import re.Function2;
import org.koin.core.scope.Scope;
import com.squareup.moshi.Moshi;

public final class MetadataMapperDefinition extends Lambda implements Function2 {

	public static final MetadataMapperDefinition INSTANCE = new MetadataMapperDefinition();

	public MetadataMapperDefinition() {
		super(2);
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		Scope single = (Scope) o;
		Intrinsics.checkNotNullParameter(single, "$this$single");
		Intrinsics.checkNotNullParameter((ParametersHolder) o1, "it");
		// Koin throws if no Moshi is bound; the interceptor receives whichever instance that
		// binding provides, shared or new.
		return new MwEnvelopeInterceptor((Moshi) single.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null));
	}


}
