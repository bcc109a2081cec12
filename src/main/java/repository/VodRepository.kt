package repository

/** The player session names the VOD repository under this package. */
typealias VodRepository = app.repository.VodRepository
