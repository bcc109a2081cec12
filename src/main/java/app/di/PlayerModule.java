/*
 * Holds the player-layer Koin module, filled once in the static initializer by running
 * PlayerModuleDefinition on a Module created with createdAtStart set to false.
 */
package app.di;

import org.koin.core.module.Module;

public final class PlayerModule {
    public static final Module module;

    static {
        PlayerModuleDefinition definition = PlayerModuleDefinition.INSTANCE;
        Module playerModule = new Module(false);
        definition.invoke(playerModule);
        module = playerModule;
    }
}
