/*
 * Error handler that logs a failed trailer inspection refresh through Timber for one trailer key.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.api.models.Load.Trailer.TrailerKey
import timber.log.Timber

private class RefreshErrorLogger(private val key: TrailerKey) : (Throwable) -> Unit {

  override fun invoke(e: Throwable) {
    // Passing e as the first argument logs its stack trace along with the message.
    Timber.e(e, "#TRAILERINSPECTIONS failed to refresh for loadId: ${key.loadId} trailerNumber: ${key.trailerNumber}")
  }
}
