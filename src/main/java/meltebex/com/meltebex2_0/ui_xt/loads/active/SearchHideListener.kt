/*
 * Once the search header's fade-out ends, removes the header from layout and lets the user swipe
 * between pager pages again.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.active

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class SearchHideListener(
    private val fragment: ActiveLoadsFragment2,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        fragment.binding.searchContainer.visibility = View.GONE
        // Undoes the swipe lock set when the search button opened the search bar.
        fragment.binding.pager.isUserInputEnabled = true
    }
}
