package app.di;

import id.MwEnvelopeInterceptor;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import pg.ParametersHolder;
import re.Function2;
import sg.Scope;
import yc.ImageDataSource;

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
		return new MwEnvelopeInterceptor((ImageDataSource) single.get(null, Reflection.getOrCreateKotlinClass(ImageDataSource.class), null));
	}


}
