package app.di;

/**
 * Holds the single module that every caller of appModule shares.
 */
public final class AppModules {

    public static final og.a_2 appModule;

    static {
        AppModulesDefinition definition = AppModulesDefinition.INSTANCE;
        // Built once during class initialisation and filled by AppModulesDefinition before it is
        // published in appModule.
        og.a_2 module = new og.a_2(false);
        definition.b(module);
        appModule = module;
    }
}
