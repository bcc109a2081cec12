/*
 * Builds the one Koin module when the class is first loaded, by running the definition lambda on a
 * new empty module.
 */
package app.di;

import org.koin.core.module.Module;

public final class AppModules {

    public static final Module appModule;

    static {
        AppModulesDefinition definition = AppModulesDefinition.INSTANCE;
        Module module = new Module(false);
        definition.invoke(module);
        appModule = module;
    }
}
