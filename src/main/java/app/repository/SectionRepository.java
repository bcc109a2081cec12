package app.repository;

import api.SectionApi;
import api.SectionMapper;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.scheduling.b_2;
import kotlinx.coroutines.x_2;

/**
 * Holds a section name with its API, mapper and IO dispatcher. Only the dispatcher is null-checked
 * at construction.
 */
public final class SectionRepository {
    public final String name;
    public final SectionApi dataSource;
    public final SectionMapper mapper;
    public final x_2 ioDispatcher;

    public SectionRepository(String name, SectionApi dataSource, SectionMapper mapper, b_2 ioDispatcher) {
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.name = name;
        this.dataSource = dataSource;
        this.mapper = mapper;
        this.ioDispatcher = ioDispatcher;
    }
}
