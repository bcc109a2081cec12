/*
 * Keeps a login fragment's view in step with its view model while the view lifecycle is at least
 * STARTED. Inside that window it runs parallel coroutines: one rebuilds the fragment's guided
 * actions from the state's action list, one sizes the background image and loads it, one hands
 * each token from sharedActions back as a fragment result, and one shows a toast for each error
 * from mutations. When a resource flag is on, one more coroutine sends a reset action to the view
 * model on a timer. Falling below STARTED cancels every coroutine, and returning to STARTED
 * launches them all again.
 */
package app.tv.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResult
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.repeatOnLifecycle
import app.tv.Revisioned as Keyed
import app.model.rows.GuidedActionModel
import app.util.toPrettyErrorString
import app.viewmodel.LoginImage
import app.viewmodel.LoginViewModel
import br.darkflix.darkflixplus.tv.R
import coil.imageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.lifecycle.Lifecycle

class BindUiLambda(private val fragment: LoginFragment) {

    /**
     * Suspends for as long as the view lifecycle lives, so it must be called from a coroutine tied
     * to the fragment.
     */
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                class ProviderItemCollector : FlowCollector<Keyed<List<GuidedActionModel>>> {
                    override suspend fun emit(value: Keyed<List<GuidedActionModel>>) {
                        // Every emission rebuilds the whole list and replaces the fragment's
                        // actions; no single action is patched in place.
                        val actions = value.value.map {
                            val context = fragment.requireContext()
                            GuidedAction.Builder(context)
                                .apply {
                                    // A literal description takes precedence over the resource id,
                                    // and if both are null no description is set.
                                    it.description?.let { description(it) }
                                        ?: it.descriptionResId?.let { description(it) }

                                    editable(it.isEditable)
                                    editInputType(it.editInputType)
                                    focusable(it.isFocusable)
                                    id(it.id)
                                    inputType(it.inputType)

                                    // The icon is picked by matching the id against the view
                                    // model's three known items; any other id gets no icon.
                                    when (it.id) {
                                        LoginViewModel.facebookItem.value.id ->
                                            icon(ContextCompat.getDrawable(context, R.drawable.ic_facebook))
                                        LoginViewModel.googleItem.value.id ->
                                            icon(ContextCompat.getDrawable(context, R.drawable.ic_google))
                                        LoginViewModel.qrCodeItem.value.id ->
                                            icon(ContextCompat.getDrawable(context, R.drawable.ic_qr_code))
                                    }

                                    // Uses the same precedence as the description: the literal
                                    // title first, then the resource id.
                                    it.title?.let { title(it) } ?: it.titleResId?.let { title(it) }
                                }
                                .build()
                        }

                        fragment.actions = actions
                    }
                }

                fragment.viewModel.state
                    .map { it.actions }
                    .distinctUntilChangedBy { it.key }
                    .collect(ProviderItemCollector())
            }

            launch {
                class LogoImageCollector : FlowCollector<LoginImage> {
                    override suspend fun emit(value: LoginImage) {
                        fragment.binding.backgroundImage.apply {
                            // With centerCrop the image fills its parent with no margin. Otherwise
                            // it is a square of login_image_size, offset by the guided-actions end
                            // padding.
                            val imageSize = if (value.centerCrop) {
                                ViewGroup.LayoutParams.MATCH_PARENT
                            } else {
                                resources.getDimensionPixelSize(R.dimen.login_image_size)
                            }

                            updateLayoutParams<FrameLayout.LayoutParams> {
                                height = imageSize
                                width = imageSize
                                marginStart = if (value.centerCrop) {
                                    0
                                } else {
                                    resources.getDimensionPixelSize(R.dimen.lb_guidedactions_list_padding_end)
                                }
                            }

                            scaleType = if (value.centerCrop) {
                                ImageView.ScaleType.CENTER_CROP
                            } else {
                                ImageView.ScaleType.FIT_CENTER
                            }

                            // The view is made visible before the load starts, so it stays visible
                            // even if the load fails.
                            visibility = View.VISIBLE

                            // The request runs asynchronously, and Coil puts the result straight
                            // into this ImageView.
                            context
                                .imageLoader
                                .enqueue(
                                    ImageRequest.Builder(context)
                                        .data(value.url)
                                        .target(this)
                                        .build(),
                                )
                        }
                    }
                }

                fragment.viewModel.state
                    .map { it.loginImage }
                    .distinctUntilChanged()
                    .filterNotNull()
                    .collect(LogoImageCollector())
            }

            launch {
                class TokenLoginCollector : FlowCollector<String> {
                    override suspend fun emit(value: String) {
                        // The receiving side must listen for this exact request key and read the
                        // "token" entry.
                        fragment.setFragmentResult(
                            "LoginFragment.onLoggedIn",
                            bundleOf(
                                "token" to value,
                            ),
                        )
                    }
                }

                // Every string emitted is delivered and none are de-duplicated, so a repeated
                // token produces a repeated result.
                fragment.viewModel.sharedActions
                    .collect(TokenLoginCollector())
            }

            launch {
                class ErrorToastCollector : FlowCollector<Throwable> {
                    override suspend fun emit(value: Throwable) {
                        Toast.makeText(
                            fragment.requireContext(),
                            value.toPrettyErrorString(fragment.requireContext(), false)
                                ?: fragment.resources.getString(R.string.message_something_went_wrong),
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }

                fragment.viewModel.mutations
                    .collect(ErrorToastCollector())
            }

            // The resource flag is read each time the lifecycle re-enters STARTED.
            if (fragment.resources.getBoolean(R.bool.autologin_via_mac_on_login_screen_enabled)) {
                // Sends the action after an initial wait, then repeats it every minute.
                launch {
                    delay(30000L)

                    // The loop ends only through cancellation. After each restart the first send
                    // waits the full 30 seconds again.
                    while (true) {
                        fragment.viewModel.actions.send(LoginViewModel.LoginAction.ResetAction)
                        delay(60000L)
                    }
                }
            }
        }
    }
}
