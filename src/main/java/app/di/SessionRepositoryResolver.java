/*
 * Resolves the SyncTask from the Koin scope captured at construction, asking on each invoke; Koin
 * throws if that scope has no unqualified SyncTask binding.
 */
package app.di;

import app.repository.SyncTask;
import kotlin.reflect.KClass;
import internal.Lambda;
import internal.Reflection;
import re.Function0;
import org.koin.core.scope.Scope;

public final class SessionRepositoryResolver extends Lambda implements Function0 {
	/**
	 * Scope fixed for this resolver's lifetime; every invoke resolves against it.
	 */
	public final Scope scope;

	public SessionRepositoryResolver(Scope scope) {
		super(0);
		this.scope = scope;
	}

	@Override
	public final Object invoke() {
		KClass named = Reflection.getOrCreateKotlinClass(SyncTask.class);
		return (SyncTask) scope.get(named, null, null);
	}
}
