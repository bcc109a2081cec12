/*
 * Launches the rows-state and selection collectors as two sibling coroutines, so that neither one
 * blocks the other.
 */
package eu.obvano.tv.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.vodsBindUiScopeLambda(fragment: VodsFragment) {
    launch {
        vodsRowsStateLambda(fragment)
    }
    launch {
        vodsSelectionLambda(fragment)
    }
}
