package app.repository

/** The start-up view model names the Firebase unregistration repository this way. */
typealias FirebaseRepository = ProfileRepository2
