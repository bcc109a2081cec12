package app.repository;

import api.ItemApi;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.scheduling.b_2;
import kotlinx.coroutines.x_2;

/**
 * Holds a name, the item API and the IO dispatcher. Only the dispatcher is null-checked.
 */
public final class ItemRepository {
    public final String name;
    public final ItemApi gateway;
    public final x_2 ioDispatcher;

    public ItemRepository(String name, ItemApi gateway, b_2 ioDispatcher) {
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.name = name;
        this.gateway = gateway;
        this.ioDispatcher = ioDispatcher;
    }
}
