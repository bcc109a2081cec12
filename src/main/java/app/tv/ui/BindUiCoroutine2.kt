/*
 * Binds a QR login screen to its view model while the fragment's view is at least STARTED.
 * Parallel child coroutines each watch one slice of the state and touch one part of the view: the
 * QR bitmap with its grouped code text, the progress bar, and the QR container. Another forwards
 * each emitted token as a fragment result. `distinctUntilChanged` limits view updates to real
 * changes, and stopping the view cancels every child.
 */
package app.tv.ui

import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.viewmodel.QrLoginViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

private fun QrLoginFragment.bindUi() {
    lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                viewModel.state.map { it.code }.distinctUntilChanged()
                    .collect { qrCode ->
                        qrCode?.let {
                            try {
                                val qrCodeWriter = QRCodeWriter()
                                // With width and height of 0, the matrix comes out at the code's
                                // own size, one pixel per module plus margin, and the image view
                                // does the scaling.
                                val bitMatrix = qrCodeWriter.encode(
                                    it.toString(),
                                    BarcodeFormat.QR_CODE,
                                    0,
                                    0,
                                )
                                val width = bitMatrix.width
                                val height = bitMatrix.height
                                // Pixels are row-major at `y * width + x`. For example, in a 25×25
                                // matrix, module (3, 2) lands at index 53 of 625.
                                val pixels = IntArray(width * height)

                                for (y in 0 until height) {
                                    val offset = y * width
                                    for (x in 0 until width) {
                                        pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                                    }
                                }

                                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                                // A stride equal to the width matches the unpadded rows built
                                // above.
                                bitmap.setPixels(pixels, 0, width, 0, 0, width, height)

                                viewBinding.qrCodeImage.setImageBitmap(bitmap)
                            } catch (e: WriterException) {
                                e.printStackTrace()
                            }
                            // Show the code in groups of four digits
                            viewBinding.codeText.text = it.toString().chunked(4).joinToString(" ")
                        }
                    }
            }
            launch {
                viewModel.state.map { it.isProgressBarVisible }.distinctUntilChanged()
                    .collect { isVisible ->
                        viewBinding.progressBar.isVisible = isVisible
                    }
            }
            launch {
                viewModel.state.map { it.isQrContainerVisible }.distinctUntilChanged()
                    .collect { isVisible ->
                        viewBinding.qrContent.isVisible = isVisible
                    }
            }
            launch {
                // Each token goes under the key "token" to whatever listener is registered for
                // this request key.
                viewModel.events.collect { token ->
                    setFragmentResult(
                        "LoginFragment.onLoggedIn",
                        bundleOf("token" to token),
                    )
                }
            }
            launch {
                // This runs on every return to STARTED, so Start is sent again after each stop and
                // restart.
                viewModel.actions.send(QrLoginViewModel.Action.Start)
            }
        }
    }
}
