/*
 * Builds the data Koin module once, when the class initializes, by applying DataModuleDefinitions
 * to a fresh Module created with createdAtStart false.
 */
package app.di;

import org.koin.core.module.Module;

public final class DataModuleHolder {
    public static final Module module;

    static {
        Module module2 = new Module(false);
        DataModuleDefinitions.INSTANCE.invoke(module2);
        module = module2;
    }
}
