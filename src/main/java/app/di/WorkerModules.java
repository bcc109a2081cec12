/*
 * Holds the worker module, built once when the class initializes by running the worker definition
 * lambda on a new module.
 */
package app.di;

import org.koin.core.module.Module;

public final class WorkerModules {
    public static final Module workerModule;

    static {
        WorkerModuleDefinition definition = WorkerModuleDefinition.INSTANCE;
        // The false flag leaves the module's definitions lazy rather than created at start.
        Module module = new Module(false);
        definition.invoke(module);
        // Assigned only after invoke has filled the module, so readers never see it empty.
        workerModule = module;
    }
}
