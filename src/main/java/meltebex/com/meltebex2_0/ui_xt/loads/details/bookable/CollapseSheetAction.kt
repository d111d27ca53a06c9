/*
 * Collapses the fragment's detailsActionSheet by setting the state of its BottomSheetBehavior.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.bookable

import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class CollapseSheetAction(private val fragment: BookableLoadFragment) {

    fun collapseSheet() {
        BottomSheetBehavior.from(fragment.binding.detailsActionSheet).state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
