package app.viewmodel

/** What the provider screen shows while the provider is being resolved. */
sealed class ProviderUiState {
    data object Loading : ProviderUiState()

    /** No provider to show yet; the screen waits with a progress bar. */
    data object Empty : ProviderUiState()

    data class Error(val error: Throwable) : ProviderUiState()
}
