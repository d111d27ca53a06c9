/*
 * Error handler that logs a failed load-location fetch through Timber at error level.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import timber.log.Timber

object LogLocationError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Timber.e(error, "#LastLocationLoad error fetching load location")
}
