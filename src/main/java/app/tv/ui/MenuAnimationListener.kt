/*
 * Sets a view's layout width to each animation frame's integer value, letting a ValueAnimator
 * resize part of the main menu.
 */
package app.tv.ui

import android.animation.ValueAnimator
import android.view.ViewGroup
import eu.obvano.tv.fragments.MainMenuFragment

// Variant 0 animates the width of the menu background, any other variant the width of the grid's current view.
internal class MenuAnimationListener(
    private val fragment: MainMenuFragment,
    private val variant: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (variant) {
            0 -> with(fragment.viewBinding.viewBackground) {
                val layoutParams = layoutParams as ViewGroup.LayoutParams
                // The cast requires an animator built with int values, such as
                // ValueAnimator.ofInt; any other value type throws here.
                layoutParams.width = animation.animatedValue as Int
                setLayoutParams(layoutParams)
            }
            else -> {
                // Frames arriving while the grid has no current view change nothing.
                fragment.gridFragment.currentView()?.let {
                    val layoutParams = it.layoutParams as ViewGroup.LayoutParams
                    layoutParams.width = animation.animatedValue as Int
                    it.layoutParams = layoutParams
                }
            }
        }
    }
}
