package app.di;

import internal.Lambda;
import re.Function0;
import r9.NavUtils;

public final class AlwaysEnabledDefinition extends Lambda implements Function0 {
	public static final AlwaysEnabledDefinition INSTANCE = new AlwaysEnabledDefinition();

	public AlwaysEnabledDefinition() {
		super(0);
	}

	@Override
	public final Object invoke() {
		return NavUtils.just(Boolean.TRUE);
	}
}
