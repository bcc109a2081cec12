/*
 * Drives the QR login screen: it shows progress, fetches a login code, and then polls the
 * repository for that code's data until the data carries a token. Mutations go to the collector,
 * while the token itself goes to the view model's event stream.
 */
package app.viewmodel

import eu.obvano.data.model.QrCodeData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import timber.log.Timber as Logger

internal suspend fun FlowCollector<QrLoginViewModel.Mutation>.mutate(viewModel: QrLoginViewModel) {
    val repository = viewModel.qrRepository

    emit(QrLoginViewModel.Mutation.SetProgressBarVisible)

    try {
        val code = withContext(repository.ioDispatcher) { repository.requestLoginQrCode() }
        emit(QrLoginViewModel.Mutation.SetCode(code))

        var isLoggedIn = false
        // Each check waits three seconds first, so the first poll comes 3 s after SetCode. A
        // failed poll is only logged, and the loop tries again.
        while (!isLoggedIn) {
            delay(3_000)

            try {
                val response: QrCodeData = withContext(repository.ioDispatcher) { repository.loadQrCodeData(code) }

                response.token?.let {
                    viewModel.mutableEvents.emit(it)
                    isLoggedIn = true
                    emit(QrLoginViewModel.Mutation.SetLoggedIn)
                } ?: Logger.i("Not yet logged in")
            } catch (e: Throwable) {
                Logger.w(e, "QR code data fetch failed")
            }
        }
    } catch (e: Throwable) {
        // Reached when the code request or the SetCode emit throws; poll failures are handled
        // inside the loop.
        Logger.e(e, "Failed to fetch QR code")
        emit(QrLoginViewModel.Mutation.SetError(e))
    }
}
