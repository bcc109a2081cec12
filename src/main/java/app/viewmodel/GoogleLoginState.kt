package app.viewmodel

/**
 * The Google login screen's state as LoginStateCollector builds it: the view state itself. The
 * collector builds it with app.viewmodel.google.GoogleLoginState.
 */
typealias GoogleLoginState = GoogleLoginViewState

/**
 * Keeps the Google login view state in step with the view model's flows, through
 * LoginStateCollector.
 */
internal suspend fun collectLoginState(viewModel: GoogleLoginViewModel) {
    LoginStateCollector(viewModel).collect()
}
