/*
 * Error callback that logs a failed bids and offers refresh.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.active

import timber.log.Timber

object RefreshErrorLogger  : (Throwable) -> Unit{
    override fun invoke(p1: Throwable) {
        Timber.e(p1, "Failed to refresh bids and offers")
    }
}
