package repositories

/** The cache workers name the recommendation repository under this package. */
typealias RecommendationRepository = app.repository.RecommendationRepository
