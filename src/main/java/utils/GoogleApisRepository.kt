package utils

/** The YouTube player's retry schedule: the idle timer, whose task backs off after each retry. */
typealias GoogleApisRepository = app.tv.IdleTimer
