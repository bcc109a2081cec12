/*
 * Keeps the login fragment's view in step with its view model. While the view is at least started,
 * each token that the loggedIn flow emits is wrapped in a bundle and posted as a fragment result
 * under a fixed key for any listener. Collection is cancelled when the view drops below STARTED
 * and starts again from scratch when the view comes back.
 */
package app.tv.ui

import androidx.core.os.bundleOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.fragment.app.setFragmentResult
import kotlin.coroutines.Continuation

/** The Facebook device-code login screen, under the name its binding helpers use. */
typealias FacebookLoginFragment = LoginFacebookFragment

internal class FacebookLoginBindUiLambda(private val fragment: FacebookLoginFragment) :
    suspend (CoroutineScope) -> Unit {

    /** The form LoginFacebookFragment launches it in. */
    constructor(fragment: FacebookLoginFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        val owner = fragment.viewLifecycleOwner
        // Collection is scoped to the view's lifecycle rather than the fragment's, so it stops
        // once the view is destroyed even if the fragment object lives on.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, FacebookLoginLoggedInLambda(fragment))
    }

    internal class FacebookLoginLoggedInLambda(
        private val fragment: FacebookLoginFragment
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            val loggedIn = fragment.getViewModel().loggedIn
            val collector = FacebookLoginTokenCollector(fragment)
            loggedIn.collect(collector)
        }

        internal class FacebookLoginTokenCollector(
            private val fragment: FacebookLoginFragment
        ) : FlowCollector<String> {

            override suspend fun emit(token: String) {
                val bundle = bundleOf(
                    Pair("token", token)
                )
                fragment.setFragmentResult(
                    "LoginFragment.onLoggedIn",
                    bundle
                )
            }
        }
    }
}
