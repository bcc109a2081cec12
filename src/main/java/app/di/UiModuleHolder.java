/*
 * Builds the UI Koin module once, when the class initializes, by applying UiModuleDefinitions to a
 * fresh Module.
 */
package app.di;

import org.koin.core.module.Module;

public final class UiModuleHolder {
    public static final Module module;

    static {
        Module module2 = new Module(false);
        UiModuleDefinitions.INSTANCE.invoke(module2);
        module = module2;
    }
}
