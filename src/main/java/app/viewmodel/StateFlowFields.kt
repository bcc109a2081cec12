package app.viewmodel

import app.model.rows.GuidedActionModel
import kotlinx.coroutines.flow.StateFlow

// The current state's fields, read straight off the state holder, as the login and provider
// helpers read them.

internal val StateFlow<LoginViewModel.LoginState>.login: String get() = value.login

internal val StateFlow<LoginViewModel.LoginState>.password: String get() = value.password

@get:JvmName("getLoginLastActions")
internal val StateFlow<LoginViewModel.LoginState>.lastActions: List<GuidedActionModel> get() = value.lastActions

@get:JvmName("getProviderLastActions")
internal val StateFlow<ProviderViewModel.State>.lastActions: List<GuidedActionModel> get() = value.lastActions
