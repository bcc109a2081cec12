package repository

import app.repository.getAtvHomepageRows

/** The Android TV home-screen rows, in the call form AtvHomepageRowsWorker uses. */
suspend fun getAtvHomepageRows(repository: RecommendationRepository) = repository.getAtvHomepageRows()
