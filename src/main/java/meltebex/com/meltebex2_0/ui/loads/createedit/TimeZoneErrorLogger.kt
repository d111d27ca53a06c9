package meltebex.com.meltebex2_0.ui.loads.createedit

import sg.a_2

/**
 * Logs a time-zone lookup failure; the row's time zone stays as it was.
 */
internal object TimeZoneErrorLogger : (Throwable) -> Unit {

  override fun invoke(e: Throwable) = logTimeZoneError(e)

  fun logTimeZoneError(e: Throwable) {
    a_2.a.e(e, "Failed to get timezone")
  }
}
