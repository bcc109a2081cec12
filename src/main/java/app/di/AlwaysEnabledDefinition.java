/*
 * Supplies a ParametersHolder holding only Boolean.TRUE, so a definition that reads its first
 * parameter as a Boolean receives true; ExoPlayerDefinition passes it when resolving
 * DrmSessionManagerProvider.
 */
package app.di;

import internal.Lambda;
import re.Function0;
import org.koin.core.parameter.ParametersHolderKt;

public final class AlwaysEnabledDefinition extends Lambda implements Function0 {
	public static final AlwaysEnabledDefinition INSTANCE = new AlwaysEnabledDefinition();

	public AlwaysEnabledDefinition() {
		super(0);
	}

	@Override
	public final Object invoke() {
		return ParametersHolderKt.parametersOf(Boolean.TRUE);
	}
}
