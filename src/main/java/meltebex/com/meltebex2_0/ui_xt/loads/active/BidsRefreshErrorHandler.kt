/*
 * Error callback for the bids refresh. It marks the bids search as finished and clears the tab's
 * loading flag only if the offers search has already finished, then logs the error.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.active

import kotlin.jvm.internal.Ref
import timber.log.Timber

class BidsRefreshErrorHandler(
    private val bidsInitialSearchComplete: Ref.BooleanRef,
    private val offersInitialSearchCompleted: Ref.BooleanRef,
    private val outer: LoadsViewModel.BidsAndOffersLoadsTab
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        bidsInitialSearchComplete.element = true
        if (offersInitialSearchCompleted.element) {
            outer.loading.value = false
        }
        Timber.e(p1, "Failed te get latest bids")
    }
}
