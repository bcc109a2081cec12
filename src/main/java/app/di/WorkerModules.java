package app.di;

public final class WorkerModules {
    public static final og.a_2 workerModule;

    static {
        WorkerModuleDefinition definition = WorkerModuleDefinition.INSTANCE;
        // The module is created and filled once, in the static initialiser, before it is published
        // through workerModule.
        og.a_2 module = new og.a_2(false);
        definition.b(module);
        workerModule = module;
    }
}
