package app.viewmodel

/**
 * What the MAC login loop of MacLoginMutate.kt reports; MacLoginMutate turns each into a
 * MacLoginViewModel mutation.
 */
sealed class MacLoginState {
    data class Error(val throwable: Throwable) : MacLoginState()

    data class MacAddressFound(val serialNumber: String?) : MacLoginState()

    object Loading : MacLoginState()
}
