package app.viewmodel

import app.repository.FacebookLoginStatusRequest
import app.repository.ItemRepository
import app.repository.SmsRepository
import eu.obvano.data.model.LoginResponse
import eu.obvano.data.network.model.FacebookLoginStatus

/**
 * A sign-in registration succeeded when the middleware answered with a session token.
 */
internal val LoginResponse.success: Boolean get() = token.isNotEmpty()

/**
 * What a successful registration hands on to the screen: its session token.
 */
internal val LoginResponse.message: String get() = token

/**
 * Registers a Facebook access token with the middleware (FacebookRegister) and returns its answer.
 */
internal suspend fun FacebookRegister(repository: SmsRepository, token: String): LoginResponse =
    app.repository.FacebookRegister(repository, token)()

/**
 * Asks Facebook whether the device code was approved (FacebookLoginStatusRequest); the answer
 * carries the access token once it is.
 */
internal suspend fun FacebookLoginStatusRequest(repository: ItemRepository, deviceCode: String): FacebookLoginStatus =
    FacebookLoginStatusRequest(repository, deviceCode)()
