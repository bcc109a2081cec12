/*
 * Resolves the NotificationRepository from the Koin scope captured at construction, freshly asking
 * that scope on each invoke; Koin throws if the scope has no unqualified binding for it.
 */
package app.di;

import app.repository.NotificationRepository;
import kotlin.reflect.KClass;
import internal.Lambda;
import internal.Reflection;
import re.Function0;
import org.koin.core.scope.Scope;

public final class AccountManagerResolver extends Lambda implements Function0 {
	/**
	 * Scope fixed for this resolver's lifetime; every invoke resolves against it.
	 */
	public final Scope scope;

	public AccountManagerResolver(Scope scope) {
		super(0);
		this.scope = scope;
	}

	@Override
	public final Object invoke() {
		KClass named = Reflection.getOrCreateKotlinClass(NotificationRepository.class);
		return (NotificationRepository) scope.get(named, null, null);
	}
}
