/*
 * Error callback for the offers refresh. It marks the offers search as finished and clears the
 * tab's loading flag only if the bids search has already finished, then logs the error.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.active

import kotlin.jvm.internal.Ref
import timber.log.Timber

class OffersRefreshErrorHandler(
    private val offersInitialSearchCompleted: Ref.BooleanRef,
    private val bidsInitialSearchComplete: Ref.BooleanRef,
    private val outer: LoadsViewModel.BidsAndOffersLoadsTab
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        offersInitialSearchCompleted.element = true
        if (bidsInitialSearchComplete.element) {
            outer.loading.value = false
        }
        Timber.e(p1, "Failed te get latest offers")
    }
}
