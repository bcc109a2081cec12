/*
 * Restarts the fragment's UI binding whenever its view reaches STARTED and cancels it when the
 * view stops.
 */
package eu.obvano.tv.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun VodsFragment.bindUiLambda() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        vodsBindUiScopeLambda(this@bindUiLambda)
    }
}
