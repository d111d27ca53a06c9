/*
 * Logs a failed RMIS-triggered session refresh together with its throwable.
 */
package meltebex.com.meltebex2_0.datamanagement

import timber.log.Timber

object RmisErrorLogger {
    fun logRmisError(e: Throwable) {
        Timber.e(e, "#RMIS forced user refresh failed")
    }
}
