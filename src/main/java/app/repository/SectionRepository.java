/*
 * Stores a name, two provider API clients and an IO dispatcher; getMac is its one behavior and
 * returns the name unchanged.
 */
package app.repository;

import app.api.MwProviderApi;
import app.api.ProviderApi;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SectionRepository {
    public final String name;
    public final MwProviderApi dataSource;
    public final ProviderApi mapper;
    public final CoroutineDispatcher ioDispatcher;

    /**
     * Only ioDispatcher is null-checked; name may be null, and getMac then returns null.
     */
    public SectionRepository(String name, MwProviderApi dataSource, ProviderApi mapper, CoroutineDispatcher ioDispatcher) {
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.name = name;
        this.dataSource = dataSource;
        this.mapper = mapper;
        this.ioDispatcher = ioDispatcher;
    }

    /**
     * The device MAC address the repository was made with; name holds it.
     */
    public final String getMac() {
        return name;
    }
}
