package app.viewmodel

import java.io.IOException

/**
 * The stored credentials were refused. Resolving the session then ends as cancelled and keeps the
 * stored token and profile, instead of reporting an error and wiping them.
 */
class InvalidCredentialsException : IOException()
