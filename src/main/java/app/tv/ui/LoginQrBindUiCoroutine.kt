/*
 * Runs as a coroutine block that reads the fragment's QR login view model and, under
 * repeatOnLifecycle, starts five child coroutines. Each child either collects one slice of the
 * state, collects the logged-in events, or sends Start. When the view drops below STARTED, all
 * children are cancelled; when it returns, they are relaunched, so the collectors subscribe again.
 * Each state slice passes through distinctUntilChanged, so a view is touched only when its own
 * value changes.
 */
package app.tv.ui

import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.viewmodel.QrLoginViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Binds the QR login screen to its view model while the view is at least STARTED: the QR image
 * and the code text, the progress bar, the QR container and the logged-in result. Start is sent
 * each time the view returns to STARTED.
 */
class LoginQrBindUiCoroutine(
    private val fragment: LoginQrFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException if the fragment's view model is of another type.
        val viewModel = fragment.viewModel.value as QrLoginViewModel
        // Tied to the view's lifecycle owner rather than the fragment's, so the collectors stop
        // when the view is destroyed even if the fragment stays.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                // A null code leaves the previous image and text in place.
                viewModel.state.map { (it as QrLoginViewModel.State).code }.distinctUntilChanged()
                    .collect { code ->
                        if (code != null) {
                            try {
                                // A requested size of 0 by 0 lets the writer use its smallest
                                // size, so each module is one pixel, quiet zone included; the
                                // ImageView does the scaling.
                                val bitMatrix = QRCodeWriter().encode(code.toString(), BarcodeFormat.QR_CODE, 0, 0)
                                val width = bitMatrix.width
                                val height = bitMatrix.height
                                // The pixels are stored row by row, at index y * width + x, to
                                // match setPixels with a stride of width; for example, with width
                                // 25 the point (3, 2) is at 53.
                                val pixels = IntArray(width * height)
                                for (y in 0 until height) {
                                    val offset = y * width
                                    for (x in 0 until width) {
                                        pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                                    }
                                }
                                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                                bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                                fragment.getViewBinding().image.setImageBitmap(bitmap)
                            } catch (e: WriterException) {
                                e.printStackTrace()
                            }
                            // The code is shown in groups of four digits.
                            fragment.getViewBinding().text.text = code.toString().chunked(4).joinToString(" ")
                        }
                    }
            }
            launch {
                viewModel.state.map { (it as QrLoginViewModel.State).isProgressBarVisible }.distinctUntilChanged()
                    .collect { fragment.getViewBinding().progress.isVisible = it }
            }
            launch {
                viewModel.state.map { (it as QrLoginViewModel.State).isQrContainerVisible }.distinctUntilChanged()
                    .collect { fragment.getViewBinding().container.isVisible = it }
            }
            launch {
                // Each collected token becomes a fragment result under that key, with the token in
                // the bundle; tokens arriving while the view is below STARTED reach no collector
                // here.
                viewModel.events.collect { token ->
                    fragment.setFragmentResult("LoginFragment.onLoggedIn", bundleOf("token" to token))
                }
            }
            launch {
                viewModel.actions.send(QrLoginViewModel.Action.Start)
            }
        }
    }
}
