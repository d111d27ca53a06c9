/*
 * Error callback for the time zone lookup; it logs the failure and changes no state.
 */
package meltebex.com.meltebex2_0.ui.loads.createedit

import timber.log.Timber

internal object TimeZoneErrorLogger : (Throwable) -> Unit {

  override fun invoke(e: Throwable) = logTimeZoneError(e)

  fun logTimeZoneError(e: Throwable) {
    Timber.e(e, "Failed to get timezone")
  }
}
