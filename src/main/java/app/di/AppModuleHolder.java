package app.di;

import modules.Module;

public final class AppModuleHolder {
    public static final Module defaultModule;

    static {
        Module module = new Module(false);
        AppModuleDefinitions.INSTANCE.invoke(module);
        defaultModule = module;
    }
}
