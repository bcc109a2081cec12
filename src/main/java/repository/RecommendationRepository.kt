package repository

/** The home-screen rows worker names the recommendation repository under this package. */
typealias RecommendationRepository = app.repository.RecommendationRepository
