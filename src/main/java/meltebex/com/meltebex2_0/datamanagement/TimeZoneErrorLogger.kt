/*
 * Logs errors from the user time-zone subscription with no extra message.
 */
package meltebex.com.meltebex2_0.datamanagement

import timber.log.Timber

object TimeZoneErrorLogger {

    fun logTimeZoneError(throwable: Throwable) {
        Timber.e(throwable)
    }
}
