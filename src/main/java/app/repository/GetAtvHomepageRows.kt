package app.repository

/**
 * Gets recommendation for TV home page.
 *
 * @see remote Api datasource
 *
 * @return Recommendations
 */
suspend fun RecommendationRepository.getAtvHomepageRows() = remote.fetchAtvHomepageRows()
