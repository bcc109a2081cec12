package app.di;

import app.repository.SyncTask;
import internal.KClass;
import internal.Lambda;
import internal.Reflection;
import re.Function0;
import sg.Scope;

public final class SessionRepositoryResolver extends Lambda implements Function0 {
	public final Scope scope;

	public SessionRepositoryResolver(Scope scope) {
		super(0);
		this.scope = scope;
	}

	@Override
	public final Object invoke() {
		KClass named = Reflection.getOrCreateKotlinClass(SyncTask.class);
		return (SyncTask) scope.get(null, named, null);
	}
}
