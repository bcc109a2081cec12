/*
 * Holds a name, an API gateway and an IO dispatcher. Only the dispatcher is null-checked at
 * construction, so a missing one fails at once.
 */
package app.repository;

import app.api.FacebookApi;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ItemRepository {
    public final String name;
    public final FacebookApi gateway;
    public final CoroutineDispatcher ioDispatcher;

    public ItemRepository(String name, FacebookApi gateway, CoroutineDispatcher ioDispatcher) {
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.name = name;
        this.gateway = gateway;
        this.ioDispatcher = ioDispatcher;
    }
}
