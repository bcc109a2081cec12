package app.di;

import app.repository.NotificationRepository;
import internal.KClass;
import internal.Lambda;
import internal.Reflection;
import re.Function0;
import sg.Scope;

public final class AccountManagerResolver extends Lambda implements Function0 {
	public final Scope scope;

	public AccountManagerResolver(Scope scope) {
		super(0);
		this.scope = scope;
	}

	@Override
	public final Object invoke() {
		KClass named = Reflection.getOrCreateKotlinClass(NotificationRepository.class);
		return (NotificationRepository) scope.get(null, named, null);
	}
}
