/*
 * Holds the data-layer Koin module, filled once in the static initializer by running
 * DataModuleDefinition on a Module created with createdAtStart set to false.
 */
package app.di;

import org.koin.core.module.Module;

public final class DataModule {
    public static final Module module;

    static {
        DataModuleDefinition definition = DataModuleDefinition.INSTANCE;
        Module dataModule = new Module(false);
        definition.invoke(dataModule);
        module = dataModule;
    }
}
