/*
 * Applies each frame of an Int value animator as a width: mode 0 resizes the categories frame, any
 * other mode resizes the grid fragment's view. Reassigning layoutParams makes the view lay out
 * again with the new width.
 */
package app.tv.ui

import android.animation.ValueAnimator
import eu.obvano.tv.fragments.TvChannelCategoriesFragment

class ChannelCategoriesAnimatorListener(val fragment: TvChannelCategoriesFragment, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(anim: ValueAnimator) {
        when (this.mode) {
            // Mode 0 resizes the categories frame, any other mode the grid fragment's view
            0 -> {
                val params = fragment.viewBinding.frame.layoutParams
                // The animator must produce Ints, as from ofInt, or this cast throws.
                params?.width = anim.animatedValue as Int

                fragment.viewBinding.frame.layoutParams = params
            }
            else -> {
                val view = fragment.categoriesGridFragment.view
                // Frames that arrive before the grid fragment has a view are skipped.
                if (view != null) {
                    val params = fragment.categoriesGridFragment.view?.layoutParams
                    params?.width = anim.animatedValue as Int

                    view.layoutParams = params
                }
            }
        }
    }
}
