@file:JvmName("SettingsParameters")

package di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** The two parameters the card presenter selectors are resolved with. */
fun settingsParameters(player: Any?, source: Any?): ParametersHolder = parametersOf(player, source)
