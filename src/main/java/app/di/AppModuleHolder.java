/*
 * Builds the app's network module once, on first class load, with eager creation off.
 */
package app.di;

import org.koin.core.module.Module;

public final class AppModuleHolder {
    public static final Module defaultModule;

    static {
        Module module = new Module(false);
        AppModuleDefinitions.INSTANCE.invoke(module);
        defaultModule = module;
    }
}
